package com.pelnomex.app.ui_home.sections.bottom_sheet

import model.ContentState
import model.LoadedContent
import model.MovieBottomSheetIntent
import model.MovieBottomSheetState
import model.MovieItem
import model.ToggleWatchListIntent
import watchlist.WatchListRepositoryImpl

/**
 * Sends the requested watch list change for the shown movie.
 *
 * On failure the movie's previous watch list state is put back into the view state.
 */
internal suspend fun updateWatchedState(
    vm: MovieBottomSheetViewModel, it: LoadedContent, action: MovieBottomSheetIntent
) {
    try {
        val contentId = it.movie.id
        val isOnWatchList = (action as ToggleWatchListIntent).isOnWatchList
        val api = (vm.watchListRepository as WatchListRepositoryImpl).api
        // isOnWatchList is the requested end state: true adds, false removes.
        if (isOnWatchList) {
            api.favorite(contentId)
        } else {
            api.unFavorite(contentId)
        }
    } catch (e: Exception) {
        val previousState = (vm.uiState.value as MovieBottomSheetState)
        // Inverting the requested flag rebuilds the movie as it was before the toggle; copy keeps
        // the other view state fields.
        val mappedMovie = MovieItem.withWatchList(
            it.movie, !(action as ToggleWatchListIntent).isOnWatchList
        )
        val currentLoadState =
            previousState.copy(ContentState(LoadedContent(mappedMovie)))
        vm.uiState.value = currentLoadState

    }
}
