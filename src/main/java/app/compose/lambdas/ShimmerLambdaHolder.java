/*
 * Builds a single ComposableLambda around ComposableLambdas(0) once, when the class loads, and
 * exposes it as a shared constant.
 */
package app.compose.lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShimmerLambdaHolder {
    public static final ComposableLambda shimmerLambda = ComposableLambdaKt.composableLambdaInstance(175253710, false, new ComposableLambdas(0));
}
