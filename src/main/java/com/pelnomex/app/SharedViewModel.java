/*
 * MVI view model whose state holds a shared search filter and a parental-control flag. It starts a
 * session loop on construction and reports filter changes to analytics helpers. The only intent it
 * handles replaces the filter while keeping the parental-control flag, then passes the intent to a
 * reporting helper. Any other intent type throws.
 */
package com.pelnomex.app;

import app.errors.ActionIntent;
import app.errors.UiIntent;
import app.errors.UiState;
import app.prefs.AppPreferences;
import app.ui.compose2.OnUpdateFilterModel;
import app.ui.compose2.SharedViewState;
import tracking.DetailAnalyticsTracker;

import com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl;
import com.pelnomex.app.core.mvi.MviViewModel;
import com.pelnomex.app.data.profile.ProfileRepositoryImpl;
import com.pelnomex.app.domains.search.SearchFilterModel;

import kotlin.NoWhenBranchMatchedException;

public final class SharedViewModel extends MviViewModel<UiIntent, UiState, ActionIntent> {
    public final com.pelnomex.app.core.utils.PelnomexPreferencesImpl appUtils;
    public final ProfileRepositoryImpl profileRepository;
    public final AppPreferences preferences;
    public final DiscoveryReporterRepositoryImpl discoveryMetrics;
    public final DetailAnalyticsTracker searchState;

    public SharedViewModel(com.pelnomex.app.core.utils.PelnomexPreferencesImpl appUtils, ProfileRepositoryImpl profileRepository, AppPreferences preferences, DiscoveryReporterRepositoryImpl discoveryMetrics, DetailAnalyticsTracker searchState) {
        this.appUtils = appUtils;
        this.profileRepository = profileRepository;
        this.preferences = preferences;
        this.discoveryMetrics = discoveryMetrics;
        this.searchState = searchState;
        // Runs after every field is set, because the loop receives this instance and may read any
        // of them.
        SharedViewModelSessionLoopKt.startSessionLoop(this);
    }

    @Override
    public final UiState createReducer() {
        // Initial state: a new filter model with parental control off.
        return new SharedViewState(new SearchFilterModel(), false);
    }

    public final void onIntent(UiIntent uiIntent) {
        if (uiIntent instanceof OnUpdateFilterModel) {
            OnUpdateFilterModel uiAction = (OnUpdateFilterModel) uiIntent;
            // Copies the current state with the new filter and carries over the existing
            // parental-control value, so only the filter changes.
            getState().setValue(((SharedViewState) getState().getValue()).copy(uiAction.getFilterModel(), ((SharedViewState) getState().getValue()).isParentalControlActive()));
            // Reporting happens after the state update, so the helper sees the new filter already
            // in place.
            SharedViewModelOnIntentKt.reportFilter(this, uiAction);
            return;
        }
        // Any intent other than OnUpdateFilterModel ends here with NoWhenBranchMatchedException
        // rather than being ignored.
        throw new NoWhenBranchMatchedException();
    }
}
