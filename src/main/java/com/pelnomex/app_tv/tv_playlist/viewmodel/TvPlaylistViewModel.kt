/*
 * An MVI view model for the TV playlist. It starts with TvContentLoading as its content and begins
 * loading as soon as it is created.
 */
package com.pelnomex.app_tv.tv_playlist.viewmodel

import analytics2.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.errors.ActionIntent
import app.errors.UiIntent
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.core.utils.PelnomexPreferencesImpl
import com.pelnomex.app.domains.playlist.usecase.GetPlaylistUseCase
import kotlinx.coroutines.launch
import tv.state.TvContentLoading
import tv.state.TvViewState

/** The TV playlist: the user's favourites while signed in, the signed-out state otherwise. */
class TvPlaylistViewModel(
    val getPlaylistUseCase: GetPlaylistUseCase,
    val preferences: PelnomexPreferencesImpl,
    val tracker: AnalyticsTracker,
) : MviViewModel<UiIntent, TvViewState, ActionIntent>() {

    init {
        // loadData runs in viewModelScope, which is cancelled when the view model is cleared; it
        // is passed this view model to work on.
        viewModelScope.launch { loadData(this@TvPlaylistViewModel) }
    }

    /**
     * The first state is the loading one, set before any data arrives.
     */
    override fun createReducer(): TvViewState = TvViewState(contentState = TvContentLoading)
}
