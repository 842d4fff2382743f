/*
 * Holds the player screen's state and turns playback intents into saves and tracking. At start it
 * loads the saved watch time on the IO dispatcher and mirrors the network monitor into two state
 * flags. A stop intent stores progress, history, watch-time tracking and a rating-prompt flag in
 * parallel jobs. The flag job waits for the progress save. PlaybackStarted stamps the first start
 * time, and NextEpisode triggers a delayed reset.
 */
package com.pelnomex.app.player_v2

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.core.mvi.MviViewModel
import com.pelnomex.app.core.network.NetworkMonitor as NetworkClient
import com.pelnomex.app.core.network.connectionLostSignal
import app.player.PlayerConfigStore as DataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playerscreen.NextEpisode
import playerscreen.PlaybackStarted
import app.player.state.PlayerEvent as PlayerScreenIntent
import app.player.state.PlayerScreenViewState
import app.player.state.copy
import app.player.state.OnStop as SaveProgress
import app.playback.EventSourceHolder as PlaybackRepository
import app.errors.ActionIntent
import app.tracking.PlayerAnalytics as TrackingService

class PlayerScreenViewModel(
    val sourceId: String,
    title: String,
    val dataSource: DataSource,
    val playbackRepository: PlaybackRepository,
    val networkClient: NetworkClient,
    val trackingService: TrackingService
) :
    MviViewModel<PlayerScreenIntent, PlayerScreenViewState, ActionIntent>() {
    init {
        viewModelScope.launch(Dispatchers.IO) {
            resumeWatchTime()
        }
        viewModelScope.launch {
            // The two collectors each copy the current state and change a different field, so the
            // availability flag and the connection-lost flag are updated independently.
            networkClient.observeNetworkAvailability().collect { available ->
                state.value = state.value.copy(isNetworkAvailable = available)
            }
        }
        viewModelScope.launch {
            // The same availability flow is passed through connectionLostSignal before it sets the
            // connection-lost flag.
            networkClient.observeNetworkAvailability().connectionLostSignal().collect { lost ->
                state.value = state.value.copy(isConnectionLost = lost)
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

                // A zero or negative duration skips everything, including the startPlayTime reset
                // below.
                if (actualDuration <= 0) return
                // For example, with a duration of 600000 ms, a position of 570000 counts as
                // watched, and the resume point is stored as 600000.
                val isWatched = actualPosition >= (actualDuration * 0.95f)
                val finalResume = if (isWatched) actualDuration else actualPosition
                // A resume point under 5000 ms saves no watch time. saved then stays null, so the
                // flag job below does not wait.
                val saved = if (finalResume >= 5000L) {
                    viewModelScope.launch(Dispatchers.IO) {
                        saveWatchTime(intent, finalResume, isWatched)
                    }
                } else null
                viewModelScope.launch(Dispatchers.IO) {
                    saveHistory(intent)
                }
                // Integer division truncates, so 61999 ms is tracked as 61 seconds.
                val positionSeconds = actualPosition / 1000
                viewModelScope.launch(Dispatchers.IO) {
                    trackingService.trackWatchTime(intent, positionSeconds)
                }
                // For example, a 1200000 ms item at position 400000 is past 360000, so the flag is
                // true. An item shorter than ten minutes never sets it.
                val showTag = actualDuration >= (10 * 60 * 1000) && actualPosition > (actualDuration * 0.3)
                // The series id takes precedence, so episodes of one series share a single flag
                // row.
                val continueId = intent.seriesId ?: intent.contentId
                viewModelScope.launch(Dispatchers.IO) {
                    // After the watch-time row is saved: that save replaces the row, flag included.
                    saved?.join()
                    dataSource.watchTimeDao.setRatingPromptPending(continueId, showTag)
                }
                // Clearing this lets the next PlaybackStarted stamp a fresh time.
                state.value = state.value.copy(startPlayTime = 0L)
            }

            NextEpisode -> {
                viewModelScope.launch {
                    resetStateAfterDelay()
                }
            }

            PlaybackStarted -> {
                // Only the first start after a reset is recorded. Repeated PlaybackStarted intents
                // keep the earlier time.
                if (state.value.startPlayTime == 0L)
                    state.value = state.value.copy(startPlayTime = System.currentTimeMillis())
            }
        }
    }
}
