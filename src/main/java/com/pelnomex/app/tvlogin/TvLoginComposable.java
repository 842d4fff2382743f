/*
 * Composable content for TvLoginActivity. When Compose does not skip it, it starts a one-time
 * effect for the activity and renders the login screen inside AppTheme, with tracing calls around
 * the body.
 */
package com.pelnomex.app.tvlogin;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme2.ThemeKt;

import kotlin.Unit;

import tvlogin.state.TvLoginScreenLambda;

public final class TvLoginComposable implements Function2 {

    public final TvLoginActivity activity;

    public TvLoginComposable(TvLoginActivity tvLoginActivity) {
        this.activity = tvLoginActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Compose skips the body and jumps to the group end when the change bits allow it, so
        // neither the effect nor the theme is run again then.
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(287709487, intValue, -1, "com.pelnomex.app.tvlogin.TvLoginActivity.onCreate.<anonymous> (TvLoginActivity.kt:39)");
            }
            TvLoginActivity tvLoginActivity = this.activity;
            boolean changedInstance = composer.changedInstance(tvLoginActivity);
            Object effect = composer.rememberedValue();
            // The effect object is rebuilt only when the activity instance changed or nothing is
            // remembered yet, so later recompositions reuse the stored one.
            if (changedInstance || effect == Composer.Companion.getEmpty()) {
                effect = new TvLoginActivity$onCreate$1$1$1(tvLoginActivity, null);
                composer.updateRememberedValue(effect);
            }
            // Keyed on Unit, the effect starts once when this content enters composition and is
            // not restarted on later recompositions.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) effect, composer, 6);
            // The screen lambda is remembered, so the same TvLoginScreenLambda for this activity
            // is kept across recompositions.
            ThemeKt.AppTheme((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(2124423103, true, new TvLoginScreenLambda(tvLoginActivity, 0), composer, 54), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
