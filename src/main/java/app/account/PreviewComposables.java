/*
 * Creates three ComposableLambda instances once, at class initialisation. Each wraps a
 * ModuleLambdas or ComposableLambdas object built with a small integer and is registered under a
 * fixed key with tracking turned off.
 */
package app.account;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas.ComposableLambdas;
import app.module.ModuleLambdas;

public abstract class PreviewComposables {
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-529902917, false, new ModuleLambdas(1));
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(400975533, false, new ComposableLambdas(1));
    public static final ComposableLambda bannerLambda = ComposableLambdaKt.composableLambdaInstance(1261594723, false, new ModuleLambdas(2));
}
