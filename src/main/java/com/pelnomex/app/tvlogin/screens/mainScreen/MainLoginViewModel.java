package com.pelnomex.app.tvlogin.screens.mainScreen;

import coroutines.CoroutineLauncher;

import androidx.lifecycle.ViewModelKt;

import com.pelnomex.app.core.mvi.MviViewModel;
import com.pelnomex.app.core.utils.AppUtils;

import app.errors.UiState;
import app.login.LoginAnalytics;
import app.prefs.AppPreferences;

import account.LoginRepository;

import mainlogin.MainLoginState;

import analytics.AnalyticsTracker;

public final class MainLoginViewModel extends MviViewModel {

    public final LoginRepository loginRepository;

    public final AppPreferences appPreferences;

    public final AppUtils appUtils;

    public final LoginAnalytics authRepository;

    public final AnalyticsTracker sessionStore;

    /**
     * Fixed tag string for this ViewModel.
     */
    public final String tag;

    public MainLoginViewModel(LoginRepository loginRepository, AppPreferences appPreferences, AppUtils appUtils, LoginAnalytics authRepository, AnalyticsTracker sessionStore) {
        super();
        this.loginRepository = loginRepository;
        this.appPreferences = appPreferences;
        this.appUtils = appUtils;
        this.authRepository = authRepository;
        this.sessionStore = sessionStore;

        this.tag = "MainLoginViewModel";
        // Both jobs start at construction and run concurrently in viewModelScope.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new MainLoginViewModel$1(this, null), 3);
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new MainLoginViewModel$2(this, null), 3);
    }

    @Override
    public final UiState createReducer() {
        // Starts with an empty string and no second value.
        return new MainLoginState("", null);
    }
}
