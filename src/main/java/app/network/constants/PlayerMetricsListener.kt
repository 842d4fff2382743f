/*
 * Writes ExoPlayer analytics events into the shared PlaybackStats, which snapshot later reads.
 * Completed loads add up bytes and time for average throughput; bandwidth estimates keep only the
 * latest value; the first rendered frame fixes startup time once; video format changes track
 * bitrate switches and range; HTTP load errors record the status and cache headers.
 */
package app.network.constants

import android.os.SystemClock
import androidx.annotation.OptIn
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import java.io.IOException

/**
 * Observes ExoPlayer's [AnalyticsListener] events to collect QoE metrics.
 */
@OptIn(UnstableApi::class)
internal class PlayerMetricsListener(private val stats: PlaybackStats) : AnalyticsListener {

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Every completed load adds to these totals, whatever kind of data it carried.
        stats.bytesLoaded += loadEventInfo.bytesLoaded
        stats.loadDurationTotalMs += loadEventInfo.loadDurationMs
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        // Overwritten on each estimate; only the latest value is reported.
        stats.bandwidthEstimate = bitrateEstimate
    }

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
        // Later first-frame events, such as after a surface change, are ignored.
        if (!stats.firstFrameRendered) {
            stats.firstFrameRendered = true
            stats.firstFrameMs = SystemClock.elapsedRealtime() - stats.startTime
        }
    }

    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // Formats with unknown bitrate are skipped entirely and do not count as a switch.
        val bitrate = format.bitrate.takeIf { it != Format.NO_VALUE } ?: return
        // The first known bitrate sets no switch; 800_000 then 1_200_000 counts one, and a repeat
        // of the same value counts none.
        stats.lastBitrate?.let { if (it != bitrate) stats.bitrateChangeCount++ }
        stats.lastBitrate = bitrate
        stats.minBitrate = stats.minBitrate?.let { minOf(it, bitrate) } ?: bitrate
        stats.maxBitrate = stats.maxBitrate?.let { maxOf(it, bitrate) } ?: bitrate
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Walk the cause chain for the HTTP exception
        val http = error.findInvalidResponseCodeException() ?: return
        // Each HTTP load error overwrites the previous code and headers; errors with no HTTP
        // response leave them unchanged.
        stats.httpErrorCode = http.responseCode
        // Names are lowercased and kept only when listed in CacheHeaderNames.cacheHeaderNames; a
        // null name is dropped. Values are trimmed and joined, so ["max-age=60 ", " public"]
        // becomes "max-age=60,public", and the last of two names that lowercase alike wins.
        stats.responseHeaders = http.headerFields
            .mapNotNull { (name, values) ->
                name?.lowercase()?.let { key ->
                    if (key in CacheHeaderNames.cacheHeaderNames) key to values.orEmpty().joinToString(",") { it.trim() } else null
                }
            }
            .toMap()
    }
}
