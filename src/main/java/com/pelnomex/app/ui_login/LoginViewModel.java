/*
 * Holds the login screen's state. Every UI intent passed to onIntent is cast to a login intent,
 * which either rewrites the state through copy or goes to the submit and refresh helpers. Screen
 * switches, verification data and launch arguments only change state; submit and refresh leave
 * that work to the helpers. The int passed last to each copy is a mask whose set bits mark the
 * fields that keep their current value, matching the null or zero placeholders passed in those
 * positions.
 */
package com.pelnomex.app.ui_login;

import androidx.lifecycle.ViewModelKt;

import auth.AuthRepository;

import kotlin.NoWhenBranchMatchedException;

import login.ChangeScreen;
import login.LoginExtras;
import login.LoginIntent;
import login.LoginState;
import login.ReceiveArguments;
import login.RefreshIntent;
import login.ShowVerification;
import login.SubmitIntent;

import app.errors.ActionIntent;
import app.errors.UiIntent;
import app.errors.UiState;

public final class LoginViewModel extends com.pelnomex.app.core.mvi.MviViewModel<UiIntent, LoginState, ActionIntent> {

    /**
     * This class never calls the repository directly; the submit and refresh helpers receive this
     * view model.
     */
    public final AuthRepository repository;
    public LoginViewModel(AuthRepository repository) {
        this.repository = repository;
    }

    @Override
    public final LoginState createReducer() {
        // Starts on number entry with an empty phone and code, no extras, the Profile type and
        // attempts of -1, the same value that argument handling below treats as no preset count.
        return new LoginState(ScreenState.EnterNumber, "", "", false, null, OpenLoginType.Profile, -1);
    }

    public final void onIntent(final UiIntent intent) {
        // Any intent that is not a LoginIntent fails this cast with a ClassCastException.
        LoginIntent verificationCode = (LoginIntent) intent;
        if (!(verificationCode instanceof ChangeScreen)) {
            if ((verificationCode instanceof ShowVerification)) {
                LoginState currentState = (LoginState) getState().getValue();
                ScreenState switchValue = ScreenState.Verify;
                String email = ((ShowVerification) verificationCode).code;
                // Mask 112 is 64+32+16, so extras, open type and attempts stay while screen,
                // phone, code and the flag are replaced; the 0 placeholder for attempts is
                // ignored.
                getState().setValue(LoginState.copy(currentState, switchValue, ((ShowVerification) verificationCode).phone, email, ((ShowVerification) verificationCode).codeRequested, null, null, 0, 112));
            } else {
                if ((verificationCode instanceof ReceiveArguments)) {
                    LoginState currentState_1 = (LoginState) getState().getValue();
                    // Blank arguments are stored as null.
                    String phone = kotlin.text.StringsKt.isBlank(((ReceiveArguments) verificationCode).phone) ? null : ((ReceiveArguments) verificationCode).phone;
                    String verificationCode_1 = kotlin.text.StringsKt.isBlank(((ReceiveArguments) verificationCode).verificationCode) ? null : ((ReceiveArguments) verificationCode).verificationCode;
                    String userEmail = kotlin.text.StringsKt.isBlank(((ReceiveArguments) verificationCode).email) ? null : ((ReceiveArguments) verificationCode).email;
                    // A preset value other than -1 jumps straight to the verification screen.
                    switch (((ReceiveArguments) verificationCode).openType) {
                        case "ParentalControl":
                            // Mask 15 is 1+2+4+8, so screen, phone, code and flag stay while
                            // extras, open type and attempts are replaced from the arguments.
                            getState().setValue(LoginState.copy(currentState_1, null, null, null, false, new LoginExtras(phone, verificationCode_1, userEmail, (kotlin.text.StringsKt.isBlank(((ReceiveArguments) verificationCode).extra) ? null : ((ReceiveArguments) verificationCode).extra)), OpenLoginType.ParentalControl, ((ReceiveArguments) verificationCode).attempts, 15));
                            if (((ReceiveArguments) verificationCode).attempts != -1)
                                getState().setValue(LoginState.copy((LoginState) getState().getValue(), ScreenState.Verify, null, null, false, null, null, 0, 126));
                            // This return is required. Without it, control would fall to the
                            // submit and refresh checks below, and a ReceiveArguments intent would
                            // hit the NoWhenBranchMatchedException.
                            return;
                        case "Program":
                            getState().setValue(LoginState.copy(currentState_1, null, null, null, false, new LoginExtras(phone, verificationCode_1, userEmail, (kotlin.text.StringsKt.isBlank(((ReceiveArguments) verificationCode).extra) ? null : ((ReceiveArguments) verificationCode).extra)), OpenLoginType.Program, ((ReceiveArguments) verificationCode).attempts, 15));
                            if (((ReceiveArguments) verificationCode).attempts != -1)
                                getState().setValue(LoginState.copy((LoginState) getState().getValue(), ScreenState.Verify, null, null, false, null, null, 0, 126));
                            return;
                        case "Playlist":
                            getState().setValue(LoginState.copy(currentState_1, null, null, null, false, new LoginExtras(phone, verificationCode_1, userEmail, (kotlin.text.StringsKt.isBlank(((ReceiveArguments) verificationCode).extra) ? null : ((ReceiveArguments) verificationCode).extra)), OpenLoginType.Playlist, ((ReceiveArguments) verificationCode).attempts, 15));
                            if (((ReceiveArguments) verificationCode).attempts != -1)
                                getState().setValue(LoginState.copy((LoginState) getState().getValue(), ScreenState.Verify, null, null, false, null, null, 0, 126));
                            return;
                        default:
                            getState().setValue(LoginState.copy(currentState_1, null, null, null, false, new LoginExtras(phone, verificationCode_1, userEmail, (kotlin.text.StringsKt.isBlank(((ReceiveArguments) verificationCode).extra) ? null : ((ReceiveArguments) verificationCode).extra)), OpenLoginType.Profile, ((ReceiveArguments) verificationCode).attempts, 15));
                            if (((ReceiveArguments) verificationCode).attempts != -1)
                                getState().setValue(LoginState.copy((LoginState) getState().getValue(), ScreenState.Verify, null, null, false, null, null, 0, 126));
                            return;
                    }
                }
                if ((verificationCode instanceof SubmitIntent)) {
                    LoginViewModelOnIntentKt.submitLogin(this);
                } else if (!verificationCode.equals(RefreshIntent.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    LoginViewModelOnIntentKt.refreshLogin(this);
                }
            }
        } else {
            // Mask 126 keeps every field except the screen state, so a screen switch leaves phone,
            // code and extras intact.
            getState().setValue(LoginState.copy((LoginState) getState().getValue(), ((ChangeScreen) verificationCode).screenState, null, null, false, null, null, 0, 126));
        }
    }
}
