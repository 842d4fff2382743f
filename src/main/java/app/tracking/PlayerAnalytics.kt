package app.tracking

import app.player.state.OnStop
import io.appmetrica.analytics.AppMetrica

/** Reports the player's watch time and user actions to AppMetrica. */
class PlayerAnalytics {
    /** The watch-session events (see [WatchEventTracker]). */
    val eventTracker = WatchEventTracker()

    /** One event per saved progress, with the watched position in seconds. */
    fun trackWatchTime(event: OnStop, positionSeconds: Long) {
        val params = hashMapOf<String, Any>(
            "content_id" to event.contentId,
            "content_title" to event.title,
            "content_type" to event.type,
            "watch_time_seconds" to positionSeconds,
            "duration_seconds" to event.totalDuration / 1000,
        )
        event.season?.let { params["season_number"] = it }
        event.episode?.let { params["episode_number"] = it }
        AppMetrica.reportEvent("player_watch_time", params)
    }

    /** A control the user touched (speed, quality, audio, subtitle …) with its old and new value. */
    fun logPlayerAction(
        action: String,
        oldValue: String?,
        newValue: String?,
        positionMs: Long,
        durationMs: Long,
        contentId: String?,
        isLive: Boolean,
        quality: Any?,
    ) {
        val params = hashMapOf<String, Any>(
            "action_type" to action,
            "current_position_seconds" to positionMs / 1000,
            "total_duration_seconds" to durationMs / 1000,
            "is_live" to isLive,
        )
        oldValue?.let { params["old_value"] = it }
        newValue?.let { params["new_value"] = it }
        contentId?.let { params["content_id"] = it }
        quality?.let { params["video_quality"] = it.toString() }
        AppMetrica.reportEvent("player_action", params)
    }
}
