/*
 * Holds three ComposableLambda singletons created once at class initialization, each with its own
 * fixed key, tracking turned off, and a body object chosen by an index.
 */
package app.compose.lambdas2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas.ComposableLambdas;
import app.module.ModuleLambdas;

public abstract class DetailComposables {
    public static final ComposableLambda detailScreenLambda = ComposableLambdaKt.composableLambdaInstance(-259609394, false, new ModuleLambdas(29));
    public static final ComposableLambda detailTabLambda = ComposableLambdaKt.composableLambdaInstance(-1830712098, false, new ComposableLambdas(6));
    public static final ComposableLambda reviewsLambda = ComposableLambdaKt.composableLambdaInstance(97711458, false, new LambdaDispatcher(0));
}
