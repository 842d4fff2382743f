/*
 * Turns a loaded movie into a play request for the screen. It fetches the video link, then the
 * stored playback position, writes that position into the view model on the main dispatcher,
 * starts the watch event in its own coroutine, and emits PlayVideoEvent. Each of the three exit
 * paths resets isLoadingVideo, and both failure paths emit ShowErrorEvent.
 */
package com.pelnomex.app.ui_home.sections.bottom_sheet

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.api_pelnomex.entity.VideoLink
import com.pelnomex.app.data.repository.movies.MovieRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.LoadedContent
import model.MovieBottomSheetState
import model.PlayVideoEvent
import model.ShowErrorEvent
import playback.PlaybackRepositoryImpl

/**
 * Fetches the video link from the API layer, restores the stored watch
 * position on the main dispatcher, reports a watch event and asks the
 * screen to play the video.
 * Any failure clears the video loading flag and emits an error event.
 */
internal suspend fun loadVideoLink(
    vm: MovieBottomSheetViewModel, it: LoadedContent
) {
    try {
        val response =
            (vm.movieRepository as MovieRepositoryImpl).getVideoLink(it.movie.id)
        // An unsuccessful link response ends here, before any playback lookup or play event.
        if (!response.isSuccessful) {
            vm.uiState.value =
                (vm.uiState.value as MovieBottomSheetState).copy(isLoadingVideo = false)
            vm.sendEvent(
                ShowErrorEvent()
            )
            return
        }

        val playResponse =
            (vm.playbackRepository as PlaybackRepositoryImpl).getPlayback(it.movie.id)

        val watchPosition = playResponse?.position

        // withContext waits for this step, so the PlayVideoEvent below reads the restored
        // position; a missing playback record gives 0.
        withContext(Dispatchers.Main) {
            setWatchPosition(vm, watchPosition)
        }

        val movie = it.movie
        val unrealDebridIds = movie.unrealDebridIds
        // Launched separately so the play event is not held back by the watch event call.
        vm.viewModelScope.launch {
            sendWatchEvent(vm, movie.id, movie.fileName, unrealDebridIds)
        }
        vm.sendEvent(
            PlayVideoEvent(
                movie.id,
                (response.data as VideoLink).link,
                movie.fileName,
                (response.data as VideoLink).subtitleLink,
                movie.posterUrl,
                movie.unrealDebridIds,
                vm.watchPosition.longValue
            )
        )
        vm.uiState.value =
            (vm.uiState.value as MovieBottomSheetState).copy(isLoadingVideo = false)
    } catch (e: Exception) {
        // Also reached when a repository cast or either repository call throws.
        val previousViewState = (vm.uiState.value as MovieBottomSheetState)
        vm.uiState.value =
            previousViewState.copy(isLoadingVideo = false)

        vm.sendEvent(
            ShowErrorEvent()
        )
    }
}
