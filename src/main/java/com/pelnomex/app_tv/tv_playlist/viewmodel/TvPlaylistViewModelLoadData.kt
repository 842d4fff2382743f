/*
 * Shows loading, then suspends while collecting the stored login flag, passing each value to
 * TvPlaylistCollector.
 */
package com.pelnomex.app_tv.tv_playlist.viewmodel

import tv.state.TvContentLoading
import tv.state.TvViewState

internal suspend fun loadData(viewModel: TvPlaylistViewModel) {
    viewModel.state.value = TvViewState(contentState = TvContentLoading)
    viewModel.preferences
        .observeValue("IsUserLoggedIn")
        .collect(TvPlaylistCollector(viewModel))
}
