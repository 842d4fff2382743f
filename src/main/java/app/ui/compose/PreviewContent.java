/*
 * Creates one shared ComposableLambda when the class loads, with a fixed key, tracking disabled
 * and a DiFactory as its body.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.di.DiFactory;

public abstract class PreviewContent {
    public static final ComposableLambda previewLambda;

    static {
        previewLambda = ComposableLambdaKt.composableLambdaInstance(-1558327247, false, new DiFactory(22));
    }
}
