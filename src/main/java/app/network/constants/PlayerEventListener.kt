/*
 * Turns player callbacks into handler calls and keeps stall accounting in the shared
 * PlaybackStats. A seek sets seekPending; the next buffering after the first frame opens a period
 * marked with that flag, and READY closes it, counting a stall only when no seek started it.
 * Reaching the end sends a quality summary with outcome "completed" and may move the error state
 * to the next handler index. Player errors are sorted into a PlayerErrorType and passed on with
 * any HTTP status found in the cause chain.
 */
package app.network.constants

import android.os.SystemClock
import androidx.annotation.OptIn
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.pelnomex.app.player_core.exo.PlayerErrorType
import com.pelnomex.app.player_v2.exo.PlayerEventHandler
import com.pelnomex.app.player_v2.exo.reportQualitySummary
import com.pelnomex.app.player_v2.exo.setBooleanState

/**
 * Coordinator: handler mirror and buffering transitions.
 * No UI rendering, no analytics snapshot calculation.
 */
internal class PlayerEventListener(
    private val controller: PlayerEventHandler,
    private val stats: PlaybackStats
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                // The loading indicator is turned on for every buffering entry, including before
                // the first frame.
                setBooleanState(controller.loadingState, true)

                // Buffering that follows a seek is remembered so it is not counted as a stall
                if (stats.firstFrameRendered && stats.bufferingStartTime == null) {
                    stats.bufferingStartTime = SystemClock.elapsedRealtime()
                    stats.rebuffering = stats.seekPending
                }
                // Cleared on every buffering entry, so a seek only marks the buffering that
                // directly follows it.
                stats.seekPending = false
            }

            Player.STATE_READY -> {
                stats.player.duration
                controller.onReady()

                // Example: buffering opened at 10_000 ms and READY at 11_500 ms gives 1_500 ms,
                // added to the total with one more stall, unless a seek started it.
                stats.bufferingStartTime?.let { startTime ->
                    val duration = SystemClock.elapsedRealtime() - startTime
                    stats.bufferingStartTime = null

                    if (!stats.rebuffering) {
                        stats.rebufferCount++
                        stats.rebufferTotalMs += duration
                        controller.onBufferingStallEnded(duration, stats.player.currentPosition)
                    }
                    // Reset so the next buffering period starts unmarked.
                    stats.rebuffering = false
                }
            }

            Player.STATE_ENDED -> {
                reportQualitySummary(
                    connectivityMonitor = controller.connectivityMonitor,
                    scope = controller.scope,
                    sessionStartTime = controller.sessionState,
                    adConfig = controller.adConfig,
                    mediaTitle = controller.mediaTitle,
                    mediaUrl = controller.mediaUrl,
                    isVisible = controller.isVisible,
                    apiClient = controller.apiClient,
                    outcome = "completed"
                )

                // Moves on only when the player is visible, the playback error flag is set,
                // handlers and listeners exist, and a next index exists: with 3 handlers,
                // errorState 1 becomes 2, while 2 stays.
                if (controller.isVisible &&
                    controller.playbackErrorState.value &&
                    controller.handlers != null &&
                    controller.listeners != null &&
                    controller.errorState.value >= 0 &&
                    controller.errorState.value < controller.handlers!!.size - 1
                ) {
                    controller.onStateChange(controller.errorState.value + 1)
                }
            }
        }
    }

    @OptIn(UnstableApi::class)
    override fun onPlayerError(error: PlaybackException) {
        // Connection failures and timeouts both count as NETWORK; any code not listed here is
        // UNKNOWN.
        val type = when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> PlayerErrorType.NETWORK

            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> PlayerErrorType.FILE_NOT_FOUND

            PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> PlayerErrorType.NO_PERMISSION

            else -> PlayerErrorType.UNKNOWN
        }

        // Extract HTTP status code if the error originated from a non-2xx response
        val httpStatus = error.findInvalidResponseCodeException()?.responseCode

        // The raw error code and message go along with the type; httpStatus is null when no HTTP
        // response error is in the chain.
        controller.onError(type, error.errorCode, error.message, httpStatus)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // retryState mirrors whether the player is currently playing.
        controller.retryState.value = isPlaying
        // A seek that resumes playing without buffering must not mark a later, unrelated buffering
        // as seek-caused.
        if (isPlaying) stats.seekPending = false
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only user or API seeks set the flag; other discontinuities such as repeats or auto
        // transitions leave it unchanged.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            stats.seekPending = true
        }
    }
}
