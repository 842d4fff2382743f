/*
 * Composable body of the login activity's content. On first composition it starts an effect keyed
 * on Unit, then reads the view model's current screen state and renders either the verification
 * screen or the number entry screen. Each screen's callbacks are built from the activity and
 * cached in the composer's slots, so recompositions reuse them. The state is read again on every
 * recomposition, so the branch shown always follows whatever screen state the view model holds at
 * that moment.
 */
package com.pelnomex.app.ui_login;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.room.c;

import com.pelnomex.app.ui_login.enter_number.EnterNumberScreenKt;
import com.pelnomex.app.ui_login.verification_code.VerificationScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.categorydetail.state.ScreenContentLambda;

import login.LoginActivityAction;
import login.LoginState;

public final class LoginScreenContent implements Function2 {

    /**
     * The activity supplies both the view model read below and the target of every cached
     * callback.
     */
    public final LoginActivity $activity;
    public LoginScreenContent(LoginActivity $activity) {
        this.$activity = $activity;
    }

    @Override
    public final Object invoke(final Object $composer, final Object $changed) {
        Composer $composer1 = (Composer) $composer;
        final int $changed1 = (Integer) $changed;
        int $dirty = $changed1;
        // The low two bits of the changed flags equal 2 when the caller reports nothing changed;
        // if the composer also allows skipping, the else branch skips the whole group instead of
        // rerunning the body.
        if ($composer1.shouldExecute(($changed1 & 3) != 2, $changed1 & 1)) {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(1472546666, $changed1, -1, "com.pelnomex.app.ui_login.LoginActivity.onCreate.<anonymous>.<anonymous> (LoginActivity.kt:43)");
            final LoginActivity loginActivity = $activity;
            // Each remembered callback is recreated when the activity instance changes.
            boolean invalid$iv = ($composer1.changedInstance(loginActivity));
            // Each rememberedValue call reads the next slot in order, so the sequence of cached
            // values in this method must stay the same on every pass.
            Object it$iv = $composer1.rememberedValue();
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                LoginActivity$onCreate$1$1$1$1 value$iv = new LoginActivity$onCreate$1$1$1$1(loginActivity, null);
                $composer1.updateRememberedValue(value$iv);
                it$iv = value$iv;
            }
            // Because the effect is keyed on Unit, it starts once while this content stays
            // composed; a newer remembered block does not restart it.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) it$iv, $composer1, 6);
            switch (((LoginState) loginActivity.getViewModel().getState().getValue()).screenState) {
                case Verify:
                    // Each branch has its own group key, which keeps its cached callbacks in
                    // separate slots, so switching screens never hands one branch the other's
                    // values.
                    $composer1.startReplaceGroup(-157057931);
                    // Phone, code and attempts each come from a separate getValue call on the view
                    // model's state.
                    String phone = ((LoginState) loginActivity.getViewModel().getState().getValue()).phone;
                    String code = ((LoginState) loginActivity.getViewModel().getState().getValue()).code;
                    int attempts = ((LoginState) loginActivity.getViewModel().getState().getValue()).attempts;
                    boolean invalid$iv_1 = ($composer1.changedInstance(loginActivity));
                    Object it$iv_1 = $composer1.rememberedValue();
                    if (invalid$iv_1 || it$iv_1 == Composer.Companion.getEmpty()) {
                        it$iv_1 = new c(loginActivity, 10);
                        $composer1.updateRememberedValue(it$iv_1);
                    }
                    boolean invalid$iv_2 = ($composer1.changedInstance(loginActivity));
                    Object it$iv_2 = $composer1.rememberedValue();
                    if (invalid$iv_2 || it$iv_2 == Composer.Companion.getEmpty()) {
                        it$iv_2 = new LoginActivityAction(loginActivity, 3);
                        $composer1.updateRememberedValue(it$iv_2);
                    }
                    boolean invalid$iv_3 = ($composer1.changedInstance(loginActivity));
                    Object it$iv_3 = $composer1.rememberedValue();
                    if (invalid$iv_3 || it$iv_3 == Composer.Companion.getEmpty()) {
                        it$iv_3 = new LoginActivityAction(loginActivity, 4);
                        $composer1.updateRememberedValue(it$iv_3);
                    }
                    // Changed flags of 0 give the child no stability hints, so it compares its own
                    // arguments; the null fourth argument is passed as is.
                    VerificationScreenKt.VerificationScreen(phone, code, attempts, null, (X8.l) it$iv_1, (Function0) it$iv_2, (Function0) it$iv_3, $composer1, 0);
                    $composer1.endReplaceGroup();
                    break;
                case EnterNumber:
                    $composer1.startReplaceGroup(-157857917);
                    boolean invalid$iv_4 = ($composer1.changedInstance(loginActivity));
                    Object it$iv_4 = $composer1.rememberedValue();
                    if (invalid$iv_4 || it$iv_4 == Composer.Companion.getEmpty()) {
                        it$iv_4 = new ScreenContentLambda(loginActivity, 12);
                        $composer1.updateRememberedValue(it$iv_4);
                    }
                    boolean invalid$iv_5 = ($composer1.changedInstance(loginActivity));
                    Object it$iv_5 = $composer1.rememberedValue();
                    if (invalid$iv_5 || it$iv_5 == Composer.Companion.getEmpty()) {
                        it$iv_5 = new LoginActivityAction(loginActivity, 1);
                        $composer1.updateRememberedValue(it$iv_5);
                    }
                    boolean invalid$iv_6 = ($composer1.changedInstance(loginActivity));
                    Object it$iv_6 = $composer1.rememberedValue();
                    if (invalid$iv_6 || it$iv_6 == Composer.Companion.getEmpty()) {
                        it$iv_6 = new LoginActivityAction(loginActivity, 2);
                        $composer1.updateRememberedValue(it$iv_6);
                    }
                    // The number entry screen takes no values from state, only a null first
                    // argument and the three cached callbacks.
                    EnterNumberScreenKt.EnterNumberScreen(null, (X8.p) it$iv_4, (Function0) it$iv_5, (Function0) it$iv_6, $composer1, 0);
                    $composer1.endReplaceGroup();
                    break;
                default:
                    // Any screen state other than the two cases reaches a throw, so a new state
                    // value needs its own case here.
                    throw androidx.compose.animation.b_2.s($composer1, 2073116087);
            }
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        } else {
            // Skipping leaves the previously composed content in place.
            $composer1.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
