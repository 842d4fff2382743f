/*
 * View model that holds a main-screen API client and preferences, and starts fetching the profile
 * as soon as it is constructed.
 */
package com.pelnomex.app;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.pelnomex.app.api_pelnomex.mainVm.MainVmApi;

public final class MainViewModel extends ViewModel {
    public final MainVmApi api;
    public final com.pelnomex.app.core.utils.PelnomexPreferencesImpl appUtils;

    public MainViewModel(MainVmApi api, com.pelnomex.app.core.utils.PelnomexPreferencesImpl appUtils) {
        this.api = api;
        this.appUtils = appUtils;

        // Called last, so the fetch helper, which receives this instance, sees both fields already
        // assigned.
        MainViewModelProfileKt.fetchProfile(this);
    }
}
