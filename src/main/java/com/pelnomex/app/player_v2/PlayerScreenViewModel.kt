package com.pelnomex.app.player_v2

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.core.network.NetworkClient
import datasource.DataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playerscreen.NextEpisode
import playerscreen.PlaybackStarted
import playerscreen.PlayerScreenIntent
import app.player.state.PlayerScreenViewState
import playerscreen.SaveProgress
import repository.PlaybackRepository
import tracking.TrackingService

class PlayerScreenViewModel(
    val sourceId: String,
    title: String,
    val dataSource: DataSource,
    val playbackRepository: PlaybackRepository,
    val networkClient: NetworkClient,
    val trackingService: TrackingService
) :
    MviViewModel<PlayerScreenViewState, PlayerScreenIntent>() {
    /**
     * The saved position loads on IO. Both network flows keep updating state for as long as
     * viewModelScope is active.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            val position = playbackRepository.getWatchPosition(sourceId)
            viewState.value = viewState.value.copy(currentPosition = position)
        }
        viewModelScope.launch {
            networkClient.isNetworkAvailable.collect { available ->
                viewState.value = viewState.value.copy(isNetworkAvailable = available)
            }
        }
        viewModelScope.launch {
            networkClient.isConnectionLost.collect { lost ->
                viewState.value = viewState.value.copy(isConnectionLost = lost)
            }
        }
    }

    override fun createReducer(): PlayerScreenViewState {
        return PlayerScreenViewState(true, false, 0L, false, 0L)
    }

    override fun onIntent(intent: PlayerScreenIntent) {
        when (intent) {
            is SaveProgress -> {
                val actualDuration = intent.totalDuration
                val actualPosition = intent.watchTime

                // A zero or negative duration ends handling early, so nothing is saved, tracked or
                // reset.
                if (actualDuration <= 0) return
                // At 95% an item counts as watched: for a 3,600,000 ms item, from 3,420,000 ms on,
                // the full duration is stored as the resume point.
                val isWatched = actualPosition >= (actualDuration * 0.95f)
                val finalResume = if (isWatched) actualDuration else actualPosition
                // Resume points under 5 seconds are not saved, but history, watch time and
                // continue-watching still update.
                if (finalResume >= 5000L) {
                    viewModelScope.launch(Dispatchers.IO) {
                        playbackRepository.saveWatchProgress(intent, finalResume, isWatched)
                    }
                }
                viewModelScope.launch(Dispatchers.IO) {
                    dataSource.updateHistory(intent)
                }
                // Integer division drops the remainder: 90,500 ms becomes 90 seconds.
                val positionSeconds = actualPosition / 1000
                viewModelScope.launch(Dispatchers.IO) {
                    trackingService.trackWatchTime(intent, positionSeconds)
                }
                // The tag needs at least 10 minutes (600,000 ms) and more than 30% watched: for a
                // 20-minute item, past 360,000 ms.
                val showTag = actualDuration >= (10 * 60 * 1000) && actualPosition > (actualDuration * 0.3)
                // Series episodes are grouped under the series id; anything without one uses its
                // content id.
                val continueId = intent.seriesId ?: intent.contentId
                viewModelScope.launch(Dispatchers.IO) {
                    dataSource.updateContinueWatching(continueId, showTag)
                }
                // Reset so the next PlaybackStarted records a new start time.
                viewState.value = viewState.value.copy(startPlayTime = 0L)
            }

            NextEpisode -> {
                viewModelScope.launch {
                    dataSource.loadNextEpisode(sourceId)
                }
            }

            PlaybackStarted -> {
                // Only the first start after a reset records a time; later starts keep it.
                if (viewState.value.startPlayTime == 0L)
                    viewState.value = viewState.value.copy(startPlayTime = System.currentTimeMillis())
            }
        }
    }
}
