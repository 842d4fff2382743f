/*
 * Handles each emitted login flag for the TV playlist screen. False shows the logged-out state
 * without fetching. True fetches the playlist through the view model's use case, maps each item to
 * a MovieDetailItemDataTV and shows it, or shows the error.
 */
package com.pelnomex.app_tv.tv_playlist.viewmodel

import app.errors.toErrorMessage
import app.movie.detail.MovieDetailItemDataTV
import kotlinx.coroutines.flow.FlowCollector
import tv.state.ErrorState
import tv.state.TvContentLoaded
import tv.state.TvContentLoggedOut
import tv.state.TvViewState

internal class TvPlaylistCollector(private val viewModel: TvPlaylistViewModel) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) {
            viewModel.state.value = TvViewState(contentState = TvContentLoggedOut)
            return
        }

        // The fetch runs inside emit, so the upstream flow waits for it to finish before it
        // delivers the next login value.
        val result = viewModel.getPlaylistUseCase.invoke()
        result.data?.let { rawItems ->
            val movieItems = rawItems.map { item ->
                MovieDetailItemDataTV(
                    id = item.id,
                    title = item.title,
                    image = item.image,
                    isMovie = item.isMovie,
                    imdb = item.imdb
                )
            }
            viewModel.state.value = TvViewState(contentState = TvContentLoaded(movieItems))
        }

        result.error?.let { error ->
            viewModel.state.value = TvViewState(
                contentState = ErrorState(error.toErrorMessage())
            )
        }
    }
}
