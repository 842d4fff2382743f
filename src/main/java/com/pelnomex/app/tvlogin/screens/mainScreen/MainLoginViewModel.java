/*
 * Backs the main TV login screen. The constructor stores the login repository, preferences,
 * utilities and analytics, then launches QR-open tracking and polling for a login code. The
 * initial state holds an empty string and a null second value.
 */
package com.pelnomex.app.tvlogin.screens.mainScreen;

import androidx.lifecycle.ViewModelKt;

import com.pelnomex.app.core.mvi.MviViewModel;
import com.pelnomex.app.core.utils.AppUtils;

import app.errors.ActionIntent;
import app.errors.UiIntent;

import app.errors.UiState;
import app.login.LoginAnalytics;
import app.prefs.AppPreferences;

import login.LoginRepository;

import mainlogin.MainLoginState;

import analytics2.AnalyticsTracker;

public final class MainLoginViewModel extends MviViewModel<UiIntent, MainLoginState, ActionIntent> {

    public final LoginRepository loginRepository;

    public final AppPreferences appPreferences;

    public final AppUtils appUtils;

    public final LoginAnalytics authRepository;

    public final AnalyticsTracker sessionStore;

    public final String tag;

    public MainLoginViewModel(LoginRepository loginRepository, AppPreferences appPreferences, AppUtils appUtils, LoginAnalytics authRepository, AnalyticsTracker sessionStore) {
        super();
        this.loginRepository = loginRepository;
        this.appPreferences = appPreferences;
        this.appUtils = appUtils;
        this.authRepository = authRepository;
        this.sessionStore = sessionStore;

        this.tag = "MainLoginViewModel";
        // The fields are assigned above before this instance is handed to the launch helpers, so
        // any helper that reads them finds them set.
        MainLoginViewModelInitKt.launchTrackQrOpen(this);
        MainLoginViewModelInitKt.launchPollLoginCode(this);
    }

    @Override
    public final MainLoginState createReducer() {
        return new MainLoginState("", null);
    }
}
