/*
 * Holds login screen state as an MVI view model in which each handled intent replaces the whole
 * state value. Screen-change intents swap only the screen, while number submissions move to the
 * verify screen using the values carried by the intent.
 */
package com.pelnomex.app.ui_login;

import androidx.compose.runtime.internal.StabilityInferred;

import login.LoginIntent;
import login.LoginState;
import login.NumberSubmitIntent;
import login.ScreenChangeIntent;

import com.pelnomex.app.core.mvi.BaseViewModel;

import mvi.BaseState;
import mvi.MviIntent;

@StabilityInferred(parameters = 0)
public final class LoginActivityViewModel extends BaseViewModel {
    @Override // com.pelnomex.app.core.mvi.BaseViewModel
    public final BaseState createInitialState() {
        // Starts on the number-entry screen with a preset number, an empty token and loading off.
        return new LoginState(ScreenState.EnterNumber, "5645465465", "", false);
    }

    public final void handleIntent(MviIntent intent) {
        // Any intent that is not a LoginIntent makes this cast throw.
        LoginIntent loginIntent = (LoginIntent) intent;
        LoginState newState;
        if (loginIntent instanceof ScreenChangeIntent) {
            LoginState loginState = (LoginState) getState().getValue();
            ScreenChangeIntent screenChangeIntent = (ScreenChangeIntent) loginIntent;
            // Only the screen changes; number, token and loading flag are kept.
            newState = new LoginState(screenChangeIntent.screenState, loginState.number, loginState.token, loginState.isLoading);
        } else if (loginIntent instanceof NumberSubmitIntent) {
            LoginState loginState = (LoginState) getState().getValue();
            ScreenState screenState = ScreenState.Verify;
            NumberSubmitIntent copy = (NumberSubmitIntent) loginIntent;
            // The screen is forced to Verify, and number, token and loading flag come from the
            // intent rather than from the current state.
            newState = new LoginState(screenState, copy.number, copy.token, copy.isLoading);
        } else {
            // Any other LoginIntent kind leaves the state untouched.
            return;
        }
        getState().setValue(newState);
    }
}
