/*
 * Holds one shared composable lambda, created once when the class loads, with a fixed integer key
 * and a ComposableLambdas instance built with the argument 4.
 */
package app.camera.permission;

import app.compose.lambdas.ComposableLambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1445195687, false, new ComposableLambdas(4));
}
