/*
 * Holds the quick-view sheet's state for one title and starts loading its page in init, so the
 * load begins as soon as the view model is built. Intents drive the rest. Retry resets the state
 * to LoadingContent and loads again. Play and watch-list toggles act only once a LoadedContent is
 * present. The work is done by loadMovieInitData, loadVideoLink and updateWatchedState, which
 * receive this view model and write back through uiState and sendEvent.
 */
package com.pelnomex.app.ui_home.sections.bottom_sheet

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.pelnomex.app.api_pelnomex.analytics.AnalyticsRepository2
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.data.movie_detail.MovieDetailRepository
import com.pelnomex.app.data.repository.movies.MovieRepository
import com.pelnomex.app.ui_home.HomeScreenData
import kotlinx.coroutines.launch
import model.ContentState
import model.LoadedContent
import model.LoadingContent
import model.MovieBottomSheetEvent
import model.MovieBottomSheetIntent
import model.MovieBottomSheetState
import model.MovieItem
import model.PlayIntent
import model.RetryIntent
import model.ToggleWatchListIntent
import playback.PlaybackRepositoryImpl
import watchlist.WatchListRepositoryImpl

/**
 * The home quick-view sheet of one title (movieId, of homeContentType): loads its page, plays it
 * from the stored position and adds it to or removes it from the watch list.
 */
class MovieBottomSheetViewModel(
    internal val movieId: String,
    internal val homeContentType: HomeScreenData.HomeContentType,
    internal val movieRepository: MovieRepository,
    internal val detailsRepository: MovieDetailRepository,
    internal val playbackRepository: PlaybackRepositoryImpl,
    internal val eventRepository: AnalyticsRepository2,
    internal val watchListRepository: WatchListRepositoryImpl,
) : MviViewModel<MovieBottomSheetIntent, MovieBottomSheetState, MovieBottomSheetEvent>() {

    /**
     * Exposes the base class's state to the helper functions in this module.
     */
    internal val uiState: MutableState<MovieBottomSheetState> get() = state

    /** True until the page load has finished. */
    val isLoading: MutableState<Boolean> = mutableStateOf(true)

    /** Where the next play starts, in milliseconds. */
    val watchPosition: MutableLongState = mutableLongStateOf(0L)

    init {
        viewModelScope.launch { loadMovieInitData(homeContentType, this@MovieBottomSheetViewModel, movieId) }
    }

    /**
     * createReducer also supplies the reset value for retry: a fresh state whose content is
     * LoadingContent.
     */
    override fun createReducer(): MovieBottomSheetState = MovieBottomSheetState(ContentState(LoadingContent))

    /**
     * Lets helper functions outside the class emit one-off events, such as the play event the
     * sheet screen collects.
     */
    internal fun sendEvent(event: MovieBottomSheetEvent) = sendAction(event)

    override fun onIntent(intent: MovieBottomSheetIntent) {
        // Retry is handled before the loaded check so that it still works from the failed state.
        if (intent == RetryIntent) {
            uiState.value = createReducer()
            isLoading.value = true
            viewModelScope.launch { loadMovieInitData(homeContentType, this@MovieBottomSheetViewModel, movieId) }
            return
        }
        // Play and watch-list intents are dropped while the page is loading or has failed.
        val loaded = uiState.value.contentState.content as? LoadedContent ?: return
        when (intent) {
            PlayIntent -> {
                uiState.value = uiState.value.copy(isLoadingVideo = true)
                // isLoadingVideo is set before the launch, so the play button is disabled at once.
                // loadVideoLink gets the loaded snapshot taken above.
                viewModelScope.launch { loadVideoLink(this@MovieBottomSheetViewModel, loaded) }
            }
            // Retry has already returned above, so this branch only completes the when.
            RetryIntent -> Unit
            is ToggleWatchListIntent -> {
                // Shown at once; updateWatchedState puts the old flag back if the request fails.
                uiState.value = uiState.value.copy(
                    ContentState(LoadedContent(MovieItem.withWatchList(loaded.movie, intent.isOnWatchList)))
                )
                // The snapshot handed over is the one taken before the toggle, not the updated
                // state.
                viewModelScope.launch { updateWatchedState(this@MovieBottomSheetViewModel, loaded, intent) }
            }
        }
    }
}
