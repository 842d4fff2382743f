/*
 * Routes player callbacks into Compose state holders and background work. Each handler writes the
 * state holders that the UI reads, then hands slower work to coroutines launched in the shared
 * scope. onError stops playback, records the error and classifies it, then reports it. onReady
 * ends loading, stores the duration and may start an ad. onBufferingStallEnded only launches a
 * reporting block. The handler keeps no state of its own; all of it lives in the injected
 * MutableState objects.
 */
package com.pelnomex.app.player_v2.exo

import analytics.AdConfig
import analytics.ErrorReporter
import analytics.EventLogger
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import com.pelnomex.app.core.network.NetworkMonitor
import com.pelnomex.app.player_core.exo.PlayerErrorKind
import com.pelnomex.app.player_core.exo.PlayerErrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.network.constants.PlaybackStats
import app.network.constants.UnavailableStatusCodes
import app.tracks.MediaTracks
import app.tracks.collectTracks
import app.player.options.TrackOption
import com.pelnomex.app.api_pelnomex.entity.DownloadLinks

/**
 * Every field is injected and only read or passed on, so several callers that share these same
 * state holders see each other's writes.
 */
internal class PlayerEventHandler(
    val loadingState: MutableState<Boolean>,
    val player: ExoPlayer,
    val scope: CoroutineScope,
    val adZoneId: String,
    val adTagId: String,
    val durationState: MutableState<Long>,
    val adPlayingState: MutableState<Boolean>,
    val adUrlState: MutableState<String?>,
    val context: Context,
    val placementId: String,
    val readyState: State<List<DownloadLinks>>,
    val bannerAdState: MutableState<MediaTracks>,
    val isVisible: Boolean,
    val handlers: List<Any?>?,
    val listeners: List<Any?>?,
    val onStateChange: (Any?) -> Unit,
    val connectivityMonitor: PlaybackStats,
    val sessionState: MutableState<Long>,
    val adConfig: AdConfig,
    val mediaTitle: String,
    val mediaUrl: String,
    val apiClient: NetworkMonitor,
    val playbackErrorState: MutableState<Boolean>,
    val errorState: MutableState<Int>,
    val retryState: MutableState<Boolean>,
    val eventLogger: EventLogger,
    val bufferingStallState: State<TrackOption?>,
    val errorCodeState: MutableState<Int>,
    val errorTypeState: MutableState<PlayerErrorType>,
    val hasErrorState: MutableState<Boolean>,
    val isConnectedState: State<Any?>,
    val errorKindState: MutableState<PlayerErrorKind?>,
    val errorReporter: ErrorReporter,
    val tags: List<Int>?,
    val userAgent: String,
    val deviceId: String,
    val appVersion: String,
) {
    /**
     * Returns right away. The stall figures go into BufferingStallEndedBlock together with the
     * shared services, and that block runs later in scope.
     */
    fun onBufferingStallEnded(
        bufferingMs: Long,
        bitrateMbps: Long,
    ) {
        scope.launch(
            block =
                BufferingStallEndedBlock(
                    eventLogger,
                    mediaTitle,
                    mediaUrl,
                    isVisible,
                    connectivityMonitor,
                    bufferingMs,
                    bitrateMbps,
                    apiClient,
                    bufferingStallState,
                ),
        )
    }

    /**
     * The code, type and error flags are written before ErrorReportBlock is built, so the block
     * gets state holders that already hold this error.
     */
    fun onError(
        errType: PlayerErrorType,
        errorCode: Int,
        errorMessage: String?,
        detailCode: Int?,
    ) {
        player.pause()
        errorCodeState.value = Integer.valueOf(errorCode)
        errorTypeState.value = errType
        setBooleanState(loadingState, false)
        hasErrorState.value = true

        // isConnectedState must hold a non-null Boolean, because this cast throws on null or on
        // any other type.
        val isConnected = isConnectedState.value as Boolean
        // Map the player's error code to the kind of error shown to the user
        val _errorKind =
            if (!isConnected) {
                // A lost connection overrides every error code. A disconnected device with code
                // 2005 still gets NO_CONNECTION.
                PlayerErrorKind.NO_CONNECTION
            } else if (errorCode == 2001 || errorCode == 2002) {
                PlayerErrorKind.NO_CONNECTION
            } else if (errorCode == 2005) {
                PlayerErrorKind.CONTENT_UNAVAILABLE
            } else if (errorCode == 2004 && detailCode != null && UnavailableStatusCodes.unavailableStatusCodes.contains(detailCode)) {
                // A 2004 error counts as unavailable only when detailCode is present and listed.
                // For example, 2004 with a null detailCode falls through to PLAYBACK_FAILED.
                PlayerErrorKind.CONTENT_UNAVAILABLE
            } else {
                PlayerErrorKind.PLAYBACK_FAILED
            }
        errorKindState.value = _errorKind

        // Runs synchronously with the reason "error", before the error report is launched. It gets
        // the scope so that it can start its own work.
        reportQualitySummary(
            connectivityMonitor,
            scope,
            sessionState,
            adConfig,
            mediaTitle,
            mediaUrl,
            isVisible,
            apiClient,
            "error",
        )

        scope.launch(
            block =
                ErrorReportBlock(
                    errorReporter,
                    errorMessage,
                    mediaTitle,
                    mediaUrl,
                    isVisible,
                    tags,
                    userAgent,
                    deviceId,
                    appVersion,
                    errorCodeState,
                    errorTypeState,
                    errorState,
                    bufferingStallState,
                ),
        )
    }

    /**
     * Loading is cleared first, so the UI leaves the spinner even when the ad branch below is
     * skipped.
     */
    fun onReady() {
        setBooleanState(loadingState, false)

        val duration = player.duration
        durationState.value = duration

        // A ReadyBlock is launched only when three things hold: the app's flag shows no ad, an ad
        // URL is set, and the player itself reports no ad. If any of these fails, no ad work
        // starts.
        val isAdPlaying = adPlayingState.value as Boolean
        if (!isAdPlaying) {
            val adUrl = adUrlState.value as String?
            if (adUrl != null && !player.isPlayingAd) {
                scope.launch(
                    block =
                        ReadyBlock(
                            player,
                            context,
                            placementId,
                            readyState,
                            adUrlState,
                            adPlayingState,
                        ),
                )
            }
        }

        // Runs on every ready event whether or not an ad was launched, so bannerAdState is
        // replaced each time.
        val selectedTracks = player.collectTracks(adZoneId, adTagId)
        bannerAdState.value = selectedTracks
    }
}
