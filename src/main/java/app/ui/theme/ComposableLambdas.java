/*
 * Holds one composable lambda, created once at class load, that wraps ComposableContent variant 4
 * under a fixed key with the tracked flag set to false.
 */
package app.ui.theme;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.navigation2.ComposableContent;

public abstract class ComposableLambdas {
    public static final ComposableLambda composableLambda;

    static {
        composableLambda = ComposableLambdaKt.composableLambdaInstance(1340072854, false, new ComposableContent(4));
    }
}
