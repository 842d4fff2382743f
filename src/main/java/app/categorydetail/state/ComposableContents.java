/*
 * Holds two shared composable lambdas, built once at class load. Each wraps a ModuleLambdas with
 * its own selector, uses a fixed key and has tracking turned off.
 */
package app.categorydetail.state;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.module.ModuleLambdas;

public abstract class ComposableContents {
    public static final ComposableLambda firstContent = ComposableLambdaKt.composableLambdaInstance(1710748403, false,
            new ModuleLambdas(7));
    public static final ComposableLambda secondContent = ComposableLambdaKt.composableLambdaInstance(2007318096, false,
            new ModuleLambdas(8));
}
