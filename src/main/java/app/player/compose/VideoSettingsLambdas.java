/*
 * Holds one shared ComposableLambda, created once at class load with a fixed key and tracking off,
 * that wraps ComposableLambdas(12).
 */
package app.player.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambdas.ComposableLambdas;

public abstract class VideoSettingsLambdas {
    public static final ComposableLambda VIDEO_SETTINGS_LAMBDA = ComposableLambdaKt.composableLambdaInstance(68476806, false, new ComposableLambdas(12));
}
