package com.pelnomex.app.player_v2.exo

import analytics.ErrorReporter
import analytics.EventLogger
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import app.network.constants.PlaybackStats
import app.player.options.TrackOption
import com.pelnomex.app.api_pelnomex.entity.DownloadLinks
import com.pelnomex.app.core.network.NetworkMonitor
import com.pelnomex.app.player_core.exo.PlayerErrorType
import kotlinx.coroutines.CoroutineScope

/** The coroutine [PlayerEventHandler.onBufferingStallEnded] launches: sends one stall event. */
@Suppress("UNUSED_PARAMETER")
internal fun BufferingStallEndedBlock(
    eventLogger: EventLogger,
    contentId: String,
    contentTitle: String,
    isSeries: Boolean,
    session: PlaybackStats,
    stallDurationMs: Long,
    positionMs: Long,
    networkMonitor: NetworkMonitor,
    currentTrackInfo: State<TrackOption?>,
): suspend CoroutineScope.() -> Unit = {
    reportBufferingStall(contentId, contentTitle, isSeries, session, stallDurationMs, positionMs, networkMonitor, currentTrackInfo)
}

/** The coroutine [PlayerEventHandler.onError] launches: sends one error event. */
@Suppress("UNUSED_PARAMETER")
internal fun ErrorReportBlock(
    errorReporter: ErrorReporter,
    lastErrorMessage: String?,
    contentId: String,
    contentTitle: String,
    isSeries: Boolean,
    downloadEpisodes: List<Int>?,
    playSource: String,
    entrySourcePage: String,
    entrySourceSection: String,
    lastErrorCode: MutableState<Int>,
    errorType: MutableState<PlayerErrorType>,
    currentEpisodeIndex: State<Int>,
    currentTrackInfo: State<TrackOption?>,
): suspend CoroutineScope.() -> Unit = {
    reportPlaybackError(
        lastErrorCode,
        lastErrorMessage,
        errorType,
        contentId,
        contentTitle,
        isSeries,
        downloadEpisodes,
        playSource,
        entrySourcePage,
        entrySourceSection,
        currentEpisodeIndex,
        currentTrackInfo,
    )
}

/** The coroutine [PlayerEventHandler.onReady] launches: applies the saved default quality. */
internal fun ReadyBlock(
    player: ExoPlayer,
    context: Context,
    contentId: String,
    existDownloadLinks: State<List<DownloadLinks>>,
    selectedQuality: MutableState<String?>,
    hasLeftPlayer: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    applyDefaultTrackSelection(player, context, contentId, existDownloadLinks, selectedQuality, hasLeftPlayer)
}
