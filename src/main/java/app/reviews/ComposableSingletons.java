/*
 * Creates two Compose lambdas once at class load, each with a fixed key, tracking turned off, and
 * a DiFactory body.
 */
package app.reviews;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.di.DiFactory;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1251754740, false, new DiFactory(8));
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1327593301, false, new DiFactory(9));
}
