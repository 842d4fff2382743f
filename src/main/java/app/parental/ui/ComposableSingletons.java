/*
 * Creates two ComposableLambda singletons once, when the class is initialised. Each has a fixed
 * integer key and tracked set to false, and takes its body from a dispatcher instance chosen by an
 * index.
 */
package app.parental.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas.ComposableLambdas;
import app.module.ModuleLambdas;

public abstract class ComposableSingletons{
    public static final ComposableLambda defaultContent;
    public static final ComposableLambda previewContent;

    static {
        defaultContent = ComposableLambdaKt.composableLambdaInstance(-1510753419, false, new ModuleLambdas(6));
        previewContent = ComposableLambdaKt.composableLambdaInstance(-280841602, false, new ComposableLambdas(2));
    }
}
