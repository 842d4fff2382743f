/*
 * The suspend overload sends one "player_playback_quality_summary" event from a
 * PlaybackQualityMetrics value, the session id, network details, device details and the ended
 * reason. The non-suspend overload takes the session snapshot on the calling thread, then launches
 * the suspend overload in the given scope and returns without waiting.
 */
package com.pelnomex.app.player_v2.exo

import analytics.AdConfig
import android.os.Build
import androidx.compose.runtime.MutableState
import app.network.constants.PlaybackStats
import app.tracking.PlaybackQualityMetrics
import com.pelnomex.app.core.network.NetworkMonitor
import ir.dorravo.analytics.MetrixAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun reportQualitySummary(
    contentId: String,
    contentTitle: String,
    isSeries: Boolean,
    session: PlaybackStats,
    player: PlaybackQualityMetrics,
    networkMonitor: NetworkMonitor,
    endedReason: String,
) {
    val contentType = if (isSeries) "series" else "movie"
    // Headers are joined as key=value pairs separated by ";", so a and b with values 1 and 2 give
    // "a=1;b=2". A null header map leaves the key out.
    val httpHeaders =
        player.cdnResponseHeaders
            ?.entries
            ?.joinToString(";") { "${it.key}=${it.value}" }
    val netType = networkMonitor.connectionType
    val carrier = networkMonitor.carrierName
    val deviceModel = Build.MODEL
    val osVersion = Build.VERSION.RELEASE

    // Player Playback Quality Summary
    MetrixAnalytics.newEventByName(
        "player_playback_quality_summary",
        hashMapOf<String, Any>(
            "content_id" to contentId,
            "content_title" to contentTitle,
            "content_type" to contentType,
            "session_id" to session.sessionId,
            "buffering_count" to player.bufferingCount,
            "buffering_total_duration_ms" to player.bufferingTotalDurationMs,
            "bitrate_switch_count" to player.bitrateSwitchCount,
            "network_type" to netType,
            "device_model" to deviceModel,
            "os_version" to osVersion,
            "platform" to "mobile",
            "ended_reason" to endedReason,
        ).apply {
            // Each optional metric is added only when non-null; bitrates and the HTTP code are
            // converted to Int, and the others to Long.
            player.timeToFirstFrameMs?.let { put("time_to_first_frame_ms", it.toLong()) }
            player.minBitrateBps?.let { put("min_bitrate_bps", it.toInt()) }
            player.maxBitrateBps?.let { put("max_bitrate_bps", it.toInt()) }
            player.lastBitrateBps?.let { put("last_bitrate_bps", it.toInt()) }
            player.bandwidthEstimateBps?.let { put("bandwidth_estimate_bps", it.toLong()) }
            player.avgSegmentThroughputBps?.let { put("avg_segment_throughput_bps", it.toLong()) }
            player.httpErrorCode?.let { put("http_error_code", it.toInt()) }
            httpHeaders?.let { put("cdn_response_headers", it) }
            carrier?.let { put("carrier_name", it) }
        },
    )
}

/** Launches the summary in [scope] with a snapshot of [connectivityMonitor] taken now. */
@Suppress("UNUSED_PARAMETER")
internal fun reportQualitySummary(
    connectivityMonitor: PlaybackStats,
    scope: CoroutineScope,
    sessionStartTime: MutableState<Long>,
    adConfig: AdConfig,
    mediaTitle: String,
    mediaUrl: String,
    isVisible: Boolean,
    apiClient: NetworkMonitor,
    outcome: String,
) {
    val metrics = connectivityMonitor.snapshot()
    scope.launch {
        // The arguments are passed by position: mediaTitle fills contentId, mediaUrl fills
        // contentTitle, isVisible fills isSeries and the snapshot fills player. Failures inside
        // the launched coroutine go to the scope's handling, not to this caller.
        reportQualitySummary(mediaTitle, mediaUrl, isVisible, connectivityMonitor, metrics, apiClient, outcome)
    }
}
