/*
 * Holds one playback session's player and the counters that the two listeners update as events
 * arrive, and turns them into a PlaybackQualityMetrics value on request. The player is built, set
 * to play when ready and prepared at construction, and the start clock is read just after, so time
 * to first frame counts from here. Buffering fields are written by PlayerEventListener; load,
 * bitrate, first-frame and HTTP error fields by PlayerMetricsListener. snapshot only reads, so it
 * can be called any number of times during or after playback.
 */
package app.network.constants

import android.content.Context
import android.os.SystemClock
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.DefaultHlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.tracking.PlaybackQualityMetrics

/**
 * Accumulator for playback QoE metrics.
 * [PlayerMetricsListener] and [PlayerEventListener] write to these fields;
 * [snapshot] returns their current values.
 */
@OptIn(UnstableApi::class)
internal class PlaybackStats(context: Context, trackSelector: DefaultTrackSelector) {

    /**
     * Null until attachPlayerListeners sets them; the dispose effect clears them again.
     */
    var listener: PlayerEventListener? = null
    var analyticsListener: PlayerMetricsListener? = null

    /**
     * Random UUID, so each PlaybackStats instance gets its own session id.
     */
    val sessionId: String = java.util.UUID.randomUUID().toString()
    /**
     * Media items given to this player go through the HLS media source factory, and track choice
     * is left to the supplied selector.
     */
    val player: ExoPlayer = ExoPlayer.Builder(context)
        .setMediaSourceFactory(
            HlsMediaSource.Factory(DefaultHlsDataSourceFactory(DefaultHttpDataSource.Factory()))
        )
        .setTrackSelector(trackSelector)
        .build()
        .also {
            // Playback starts on its own as soon as media is set and ready; no separate play call
            // is needed.
            it.playWhenReady = true
            it.prepare()
            it.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        }
    /**
     * Read after the player is built; firstFrameMs is measured from this value.
     */
    val startTime: Long = SystemClock.elapsedRealtime()

    var firstFrameRendered = false
    /**
     * Non-null while a buffering period after the first frame is open; cleared when the player
     * reaches READY.
     */
    var bufferingStartTime: Long? = null
    var seekPending = false
    /**
     * True when the open buffering period began with a seek pending, in which case READY does not
     * count it as a stall.
     */
    var rebuffering = false
    var rebufferCount = 0
    var rebufferTotalMs = 0L
    var firstFrameMs: Long? = null
    var bitrateChangeCount = 0
    /**
     * The three bitrate fields stay null until a video format with a known bitrate arrives.
     */
    var minBitrate: Int? = null
    var maxBitrate: Int? = null
    var lastBitrate: Int? = null
    var bandwidthEstimate: Long? = null
    var bytesLoaded: Long = 0L
    var loadDurationTotalMs: Long = 0L
    var httpErrorCode: Int? = null
    /**
     * Only cache-related headers from the latest HTTP load error, with lowercased names.
     */
    var responseHeaders: Map<String, String>? = null

    /** Point-in-time snapshot of all accumulated metrics. */
    fun snapshot(): PlaybackQualityMetrics {
        // Bytes times 8 gives bits, and times 1000 turns per-ms into per-second: 500_000 bytes
        // over 2_000 ms gives 2_000_000 bps. With no load time recorded, the value is null rather
        // than a division by zero.
        val throughput = if (loadDurationTotalMs > 0) {
            bytesLoaded * 8_000 / loadDurationTotalMs
        } else null

        return PlaybackQualityMetrics(
            bufferingCount = rebufferCount,
            bufferingTotalDurationMs = rebufferTotalMs,
            timeToFirstFrameMs = firstFrameMs,
            bitrateSwitchCount = bitrateChangeCount,
            minBitrateBps = minBitrate,
            maxBitrateBps = maxBitrate,
            lastBitrateBps = lastBitrate,
            bandwidthEstimateBps = bandwidthEstimate,
            avgSegmentThroughputBps = throughput,
            httpErrorCode = httpErrorCode,
            cdnResponseHeaders = responseHeaders,
        )
    }
}

/** Walks the cause chain of this throwable for an HTTP response code error. */
@OptIn(UnstableApi::class)
internal fun Throwable.findInvalidResponseCodeException(): HttpDataSource.InvalidResponseCodeException? {
    // Follows cause links from this throwable down and returns the first match, or null when the
    // chain ends without one.
    var current: Throwable? = this
    while (current != null) {
        if (current is HttpDataSource.InvalidResponseCodeException) return current
        current = current.cause
    }
    return null
}
