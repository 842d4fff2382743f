/*
 * Sets up the change-password view model from auth, profile and preferences dependencies and
 * supplies its starting view state.
 */
package com.pelnomex.app.ui_profile.password;

import androidx.compose.runtime.internal.StabilityInferred;

import com.pelnomex.app.core.mvi.BaseViewModel;

import app.errors.UiState;

import kotlin.jvm.internal.Intrinsics;

import auth.AuthRepositoryImpl;

import com.pelnomex.app.data.profile.ProfileRepositoryImpl;

import app.prefs.AppPreferences;

import app.ui.changepassword.ChangePasswordViewState;

@StabilityInferred(parameters = 0)
public final class ChangePasswordViewModel extends BaseViewModel {

    /**
     * A null pelnomexPreferences throws at construction; the two repository arguments are not
     * checked.
     */
    public ChangePasswordViewModel(AuthRepositoryImpl authRepository, ProfileRepositoryImpl profileRepository, AppPreferences pelnomexPreferences) {
        Intrinsics.checkNotNullParameter(pelnomexPreferences, "pelnomexPreferences");
    }

    @Override
    public final UiState createReducer() {
        // Builds a new state on each call, with three empty strings and both flags false.
        return new ChangePasswordViewState("", "", "", false, false);
    }
}
