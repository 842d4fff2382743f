/*
 * Builds a parameter map describing one player action and sends it through MetrixAnalytics as a
 * "player_action" event. Times arrive in milliseconds and are reported in whole seconds, and the
 * optional fields are added only when they are non-null.
 */
package com.pelnomex.app.player_v2.composable

import N0.h
import androidx.compose.runtime.MutableState
import app.player.options.TrackOption
import ir.dorravo.analytics.MetrixAnalytics

fun launchPlayerAction(
    playerState: h,
    actionType: String,
    positionMs: Long,
    durationMs: Long,
    episodes: List<Int>?,
    episodeIndex: Int,
    updateEpisodeHistory: Boolean,
    programId: String?,
    programTitle: String?,
    selectedSeasonState: MutableState<TrackOption?>
) {
    // Integer division truncates, e.g. 90500 ms is reported as 90 seconds.
    val position = positionMs / 1000
    val duration = durationMs / 1000
    val selectedSeason = selectedSeasonState.value
    // Title of the selected video quality, "auto" when none is selected
    val quality = selectedSeason?.videoQualities?.find { q -> q.selected }?.title ?: "auto"
    // Null when episodes is null or episodeIndex is out of range, e.g. index 3 of a three-item
    // list.
    val seasonNumber = episodes?.getOrNull(episodeIndex)
    // One-based, so index 0 is reported as 1.
    val episodeNumber = if (updateEpisodeHistory) episodeIndex + 1 else null
    val params = hashMapOf<String, Any>(
        "action_type" to actionType,
        "current_position_seconds" to position,
        "total_duration_seconds" to duration,
        "video_quality" to quality
    )
    seasonNumber?.let { params["selected_season_number"] = it }
    episodeNumber?.let { params["selected_episode_number"] = it }
    programId?.let { params["selected_episode_id"] = it }
    programTitle?.let { params["selected_episode_title"] = it }
    MetrixAnalytics.newEventByName("player_action", params)
}
