/*
 * Sends one "player_playback_error" analytics event for the last recorded error. It combines the
 * error code and message with a category taken from the error-type state, and adds content,
 * quality and episode details; season and episode are included only when known.
 */
package com.pelnomex.app.player_v2.exo

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.player.options.TrackOption
import com.pelnomex.app.player_core.exo.PlayerErrorType
import ir.dorravo.analytics.MetrixAnalytics

internal suspend fun reportPlaybackError(
    lastErrorCode: MutableState<Int>,
    lastErrorMessage: String?,
    exoPlayerViewModel: MutableState<PlayerErrorType>,
    exoPlayerContentId: String,
    exoPlayerContentTitle: String,
    isSeries: Boolean,
    downloadEpisodes: List<Int>?,
    playSource: String,
    entrySourcePage: String,
    entrySourceSection: String,
    currentEpisodeIndex: State<Int>,
    currentTrackInfo: State<TrackOption?>,
) {
    // The numeric error code is sent as a string.
    val errorCodeStr = lastErrorCode.value.toString()
    // A missing message is reported as "unknown".
    val errorMsg = lastErrorMessage ?: "unknown"
    // Every error type other than NETWORK is reported as "playback".
    val errorCategory = if (exoPlayerViewModel.value == PlayerErrorType.NETWORK) "network" else "playback"
    val errorContentType = if (isSeries) "series" else "movie"
    // Null when downloadEpisodes is null or shorter than the index; the key is then omitted.
    val errorSeasonNum = downloadEpisodes?.elementAtOrNull(currentEpisodeIndex.value)
    // The episode number is the index plus one for series, so index 0 reports 1; movies get null.
    val errorEpisodeNum = if (isSeries) currentEpisodeIndex.value + 1 else null
    val errorQuality =
        currentTrackInfo.value
            ?.videoQualities
            ?.firstOrNull { it.selected }
            ?.title ?: "auto"

    // Player playback error
    MetrixAnalytics.newEventByName(
        "player_playback_error",
        hashMapOf<String, Any>(
            "error_code" to errorCodeStr,
            "error_message" to errorMsg,
            "error_type" to errorCategory,
            "content_id" to exoPlayerContentId,
            "content_title" to exoPlayerContentTitle,
            "content_type" to errorContentType,
            "video_quality" to errorQuality,
            "play_source" to playSource,
            "entry_source_page" to entrySourcePage,
            "entry_source_section" to entrySourceSection,
        ).apply {
            // Only non-null values are added, because the map cannot hold nulls.
            errorSeasonNum?.let { put("season_number", it) }
            errorEpisodeNum?.let { put("episode_number", it) }
        },
    )
}
