/*
 * Sends one "player_buffering_stall" analytics event. It carries the stall length and position
 * given by the caller, the selected quality, the session id, and network and device details;
 * bandwidth and carrier are added only when known.
 */
package com.pelnomex.app.player_v2.exo

import android.os.Build
import androidx.compose.runtime.State
import app.network.constants.PlaybackStats
import app.player.options.TrackOption
import com.pelnomex.app.core.network.NetworkMonitor
import ir.dorravo.analytics.MetrixAnalytics

internal suspend fun reportBufferingStall(
    contentId: String,
    contentTitle: String,
    isSeries: Boolean,
    session: PlaybackStats,
    stallDurationMs: Long,
    positionMs: Long,
    networkMonitor: NetworkMonitor,
    currentTrackInfo: State<TrackOption?>,
) {
    val contentType = if (isSeries) "series" else "movie"
    // Falls back to "auto" when there is no track info or no selected video quality.
    val currentQuality =
        currentTrackInfo.value
            ?.videoQualities
            ?.firstOrNull { it.selected }
            ?.title ?: "auto"
    // Bandwidth is read from one snapshot of the session.
    val sessionSnap = session.snapshot()
    val bandwidthEst = sessionSnap.bandwidthEstimateBps
    val netType = networkMonitor.connectionType
    val carrier = networkMonitor.carrierName
    val deviceModel = Build.MODEL
    val osVersion = Build.VERSION.RELEASE

    // Player buffering stall detected
    MetrixAnalytics.newEventByName(
        "player_buffering_stall",
        hashMapOf<String, Any>(
            "content_id" to contentId,
            "content_title" to contentTitle,
            "content_type" to contentType,
            "session_id" to session.sessionId,
            "stall_duration_ms" to stallDurationMs,
            "position_ms" to positionMs,
            "video_quality" to currentQuality,
            "network_type" to netType,
            "device_model" to deviceModel,
            "os_version" to osVersion,
            "platform" to "mobile",
        ).apply {
            // Null values are left out, because the map is typed to hold non-null Any values.
            bandwidthEst?.let { put("bandwidth_estimate_bps", it.toLong()) }
            carrier?.let { put("carrier_name", it) }
        },
    )
}
