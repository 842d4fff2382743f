/*
 * Turns a stop event into two analytics records: a property map sent to MetrixAnalytics, then a
 * call to the tracking service's event tracker with the same content details plus a watch ratio.
 * The caller must pass an OnStop event, since both casts fail on any other event. Both records use
 * the given position as the watch time. The ratio, however, is computed from the event's own
 * watchTime and totalDuration.
 */
package com.pelnomex.app.player_v2

import ir.dorravo.analytics.MetrixAnalytics
import app.player.state.OnStop as OnStopEvent
import app.player.state.PlayerEvent

/**
 * Log watch time tracking events via MetrixAnalytics and the tracking service.
 */
internal suspend fun PlayerScreenViewModel.logWatchTimeStop(intent: PlayerEvent, position: Long) {
    // MetrixAnalytics tracking
    val stopForMetrix = intent as OnStopEvent
    val properties = hashMapOf<String, Any>(
        "content_id" to stopForMetrix.contentId,
        "content_title" to stopForMetrix.title,
        "content_type" to stopForMetrix.type,
        "watch_time_seconds" to position,
    )
    // Season and episode keys are added only when present, because the map's value type does not
    // allow null.
    stopForMetrix.season?.let { properties["season_number"] = it }
    stopForMetrix.episode?.let { properties["episode_number"] = it }
    MetrixAnalytics.newEventByName("player_watch_time_stop", properties)

    // Tracking service
    val stop = intent as OnStopEvent
    val totalMs = stop.totalDuration
    // This is a fraction, not a percentage: a watchTime of 30000 with a total of 120000 gives
    // 0.25. A zero or negative total yields 0 instead of an infinite or NaN result.
    val watchPercentage = if (totalMs > 0) stop.watchTime.toFloat() / totalMs else 0f

    trackingService.eventTracker.trackWatchTimeStop(
        contentId = stop.contentId,
        contentTitle = stop.title,
        contentType = stop.type,
        primaryGenre = stop.genres,
        playSource = stop.playSource,
        entrySourcePage = stop.entrySourcePage,
        entrySourceSection = stop.entrySourceSection,
        season = stop.season,
        episode = stop.episode,
        watchTimeSeconds = position,
        durationSeconds = totalMs / 1000,
        watchPercentage = watchPercentage,
        hslVariantId = "",
        isHslStream = false,
        hasVideoSubtitle = stop.subtitleUri != null,
    )
}
