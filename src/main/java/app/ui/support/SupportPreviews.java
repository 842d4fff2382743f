/*
 * Creates one ComposableLambda at class load by wrapping ModuleLambdas(17) under a fixed key with
 * tracking off, and shares it through a static field.
 */
package app.ui.support;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.module.ModuleLambdas;

/** Holds a shared, non-restartable composable lambda instance. */
public abstract class SupportPreviews {

    public static final ComposableLambda previewLambda =
            ComposableLambdaKt.composableLambdaInstance(-847577680, false, new ModuleLambdas(17));
}
