/*
 * Holds the playlist screen's state and starts loading as soon as it is constructed. One job field
 * tracks the running load, so a reload replaces it rather than running beside it. Reload intents
 * restart loading, and typed item clicks go to a separate launch helper; the state begins as
 * loading content.
 */
package com.pelnomex.app.ui_playlist.ui;

import androidx.lifecycle.ViewModelKt;

import kotlin.NoWhenBranchMatchedException;

public final class PlaylistViewModel extends com.pelnomex.app.core.mvi.MviViewModel<app.errors.UiIntent, app.results.PlayListViewState, app.results.OpenProgramScreen> {

    public final com.pelnomex.app.domains.playlist.usecase.GetPlaylistUseCase playlistUseCase;
    public final com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl analytics;
    public final analytics2.AnalyticsTracker preferences;
    public final com.pelnomex.app.core.utils.PelnomexPreferencesImpl utils;

    /**
     * Null until the constructor's first load; after that it always holds the most recently
     * started job, whether or not it has finished.
     */
    public kotlinx.coroutines.Job loadJob;
    public PlaylistViewModel(com.pelnomex.app.domains.playlist.usecase.GetPlaylistUseCase playlistUseCase, com.pelnomex.app.core.utils.PelnomexPreferencesImpl utils, com.pelnomex.app.analytics.newMetrica.discovery.DiscoveryReporterRepositoryImpl analytics, analytics2.AnalyticsTracker preferences) {
        this.playlistUseCase = playlistUseCase;
        this.utils = utils;
        this.analytics = analytics;
        this.preferences = preferences;
        // Fields are assigned before this point because the started block receives this instance.
        this.loadData();
    }

    @Override
    public final app.results.PlayListViewState createReducer() {
        return new app.results.PlayListViewState(new app.results.Content(results.Loading.INSTANCE));
    }

    // Cancels any running load before starting a new one.
    public final void loadData() {
        kotlinx.coroutines.Job value = this.loadJob;
        if (value != null)
            value.cancel(null);
        this.loadJob = PlaylistViewModelCoroutinesKt.launchLoad(this);
    }

    public final void onIntent(final app.errors.UiIntent intent) {
        // Intents of any other type fail this cast with a ClassCastException.
        app.results.BaseResultItem state = (app.results.BaseResultItem) intent;
        if (state.equals(playlist.Reload.INSTANCE)) {
            this.loadData();
        } else {
            if (!(state instanceof app.results.OnTypedItemClick)) {
                // Anything other than Reload or a typed item click throws.
                throw new NoWhenBranchMatchedException();
            }
            PlaylistViewModelCoroutinesKt.launchItemClick(this, (app.results.OnTypedItemClick) state);
        }
    }
}
