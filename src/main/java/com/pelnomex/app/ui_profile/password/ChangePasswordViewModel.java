package com.pelnomex.app.ui_profile.password;

import androidx.compose.runtime.internal.StabilityInferred;

import com.pelnomex.app.core.mvi.BaseViewModel;

import mvi.BaseState;

import kotlin.jvm.internal.Intrinsics;

import auth.AuthRepositoryImpl;

import profile.ProfileRepository;

import preferences.AppPreferences;

import changepassword.ChangePasswordState;

@StabilityInferred(parameters = 0)
public final class ChangePasswordViewModel extends BaseViewModel {

    /**
     * A null pelnomexPreferences throws at construction; the two repository arguments are not
     * checked.
     */
    public ChangePasswordViewModel(AuthRepositoryImpl authRepository, ProfileRepository profileRepository, AppPreferences pelnomexPreferences) {
        Intrinsics.checkNotNullParameter(pelnomexPreferences, "pelnomexPreferences");
    }

    /**
     * The initial state holds three empty strings and false.
     */
    @Override
    public final BaseState createInitialState() {
        return new ChangePasswordState("", "", "", false);
    }
}
