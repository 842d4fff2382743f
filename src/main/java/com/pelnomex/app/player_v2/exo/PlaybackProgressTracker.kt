/*
 * Called repeatedly during playback, it sends up to three analytics reports for one playback: a
 * start event, a 10-second event and a completion report through qualityReporter at 95 percent.
 * Each report is guarded by its own MutableState flag, so it fires once and stays suppressed until
 * the caller clears that flag. The start time recorded on the first call feeds the watch time in
 * the completion report.
 */
package com.pelnomex.app.player_v2.exo

import analytics.QualityReporter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import app.player.options.TrackOption
import ir.dorravo.analytics.MetrixAnalytics

internal suspend fun trackPlaybackProgress(
    player: ExoPlayer,
    contentId: String,
    contentTitle: String,
    isSeries: Boolean,
    primaryGenre: String,
    playSource: String,
    entrySourcePage: String,
    entrySourceSection: String,
    entryContentPosition: Int,
    downloadEpisodes: List<Int>?,
    isDubbed: Boolean?,
    hasSubtitle: Boolean,
    qualityReporter: QualityReporter,
    hasPlaybackStarted: MutableState<Boolean>,
    currentEpisodeIndex: MutableState<Int>,
    currentTrackInfo: State<TrackOption?>,
    playbackStartTime: MutableState<Long>,
    hasReported10s: MutableState<Boolean>,
    currentPosition: State<Long>,
    totalDuration: State<Long>,
    hasFired95Percent: MutableState<Boolean>
) {
    // While the player is paused or stopped, nothing fires and no start time is recorded.
    if (!player.isPlaying) return

    val contentType = if (isSeries) "series" else "movie"
    val currentEpIdx = getSelectedEpisodeIndex(currentEpisodeIndex)
    // Null when downloadEpisodes is null or has no element at the index; the season_number key is
    // then left out.
    val seasonNum = downloadEpisodes?.elementAtOrNull(currentEpIdx)
    // Episode numbers are 1-based for series, so index 2 reports 3; movies report none.
    val episodeNum = if (isSeries) currentEpIdx + 1 else null
    // This is the title of the first selected video quality, or "auto" when there is no track info
    // or no selection.
    val currentQuality =
        currentTrackInfo.value
            ?.videoQualities
            ?.firstOrNull { it.selected }
            ?.title ?: "auto"

    // The first call made while playing sends the start event, then stores the wall-clock start
    // used for watch time below.
    if (!hasPlaybackStarted.value) {
        // Player playback started
        MetrixAnalytics.newEventByName(
            "player_playback_started",
            hashMapOf<String, Any>(
                "content_id" to contentId,
                "content_title" to contentTitle,
                "content_type" to contentType,
                "primary_genre" to primaryGenre,
                "play_source" to playSource,
                "entry_source_page" to entrySourcePage,
                "entry_source_section" to entrySourceSection,
                "entry_content_position" to entryContentPosition,
                "is_dubbed" to (isDubbed ?: false),
                "has_subtitle" to hasSubtitle,
                "video_quality" to currentQuality,
            ).apply {
                seasonNum?.let { put("season_number", it) }
                episodeNum?.let { put("episode_number", it) }
            },
        )
        playbackStartTime.value = System.currentTimeMillis()
        hasPlaybackStarted.value = true
    }

    // Player playback reached 10 seconds
    if (!hasReported10s.value && currentPosition.value >= 10000L) {
        MetrixAnalytics.newEventByName(
            "player_playback_10s",
            hashMapOf<String, Any>(
                "content_id" to contentId,
                "content_title" to contentTitle,
                "content_type" to contentType,
                "primary_genre" to primaryGenre,
                "play_source" to playSource,
                "entry_source_page" to entrySourcePage,
                "entry_source_section" to entrySourceSection,
                "current_position_seconds" to (currentPosition.value / 1000),
                "video_quality" to currentQuality,
                "is_dubbed" to (isDubbed ?: false),
                "has_subtitle" to hasSubtitle,
            ).apply {
                seasonNum?.let { put("season_number", it) }
                episodeNum?.let { put("episode_number", it) }
            },
        )
        hasReported10s.value = true
    }

    val duration = totalDuration.value
    // Durations of zero or below stop here, which avoids dividing by zero; the start and 10-second
    // events above can still fire.
    if (duration <= 0) return
    // The percentage is truncated, for example 5700000 * 100 / 6000000 = 95, which meets the
    // threshold.
    val progressPercent = (currentPosition.value * 100 / duration).toInt()

    // 95% completion
    if (!hasFired95Percent.value && progressPercent >= 95) {
        // Watch time is wall-clock seconds since the start event, including any pauses between
        // calls; it is 0 when no start was recorded.
        val watchTime =
            if (playbackStartTime.value > 0) {
                (System.currentTimeMillis() - playbackStartTime.value) / 1000
            } else {
                0L
            }
        // playedSeconds carries the full duration in seconds, and completionRate is a float
        // percentage such as 95.0.
        qualityReporter.report(
            contentId = contentId,
            contentTitle = contentTitle,
            contentType = contentType,
            primaryGenre = primaryGenre,
            playSource = playSource,
            entrySourcePage = entrySourcePage,
            entrySourceSection = entrySourceSection,
            seasonNum = seasonNum,
            episodeNum = episodeNum,
            watchTimeSeconds = watchTime,
            playedSeconds = duration / 1000,
            completionRate = currentPosition.value.toFloat() / duration * 100,
            currentQuality = currentQuality,
            isDubbed = isDubbed ?: false,
            hasSubtitle = hasSubtitle,
        )
        hasFired95Percent.value = true
    }
}
