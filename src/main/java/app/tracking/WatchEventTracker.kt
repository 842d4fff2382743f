/*
 * Sends one "watch_time_stop" event to AppMetrica per call, with the session's numbers and where
 * playback began. The caller computes every value, including the watch percentage and the
 * durations in seconds; the method only packs them into a parameter map under fixed keys.
 */
package app.tracking

import io.appmetrica.analytics.AppMetrica

/** Reports the end of a watch session (how long and how much of the title was watched) to AppMetrica. */
class WatchEventTracker {
    fun trackWatchTimeStop(
        contentId: String,
        contentTitle: String,
        contentType: String,
        primaryGenre: String,
        playSource: String,
        entrySourcePage: String,
        entrySourceSection: String,
        season: Int?,
        episode: Int?,
        watchTimeSeconds: Long,
        durationSeconds: Long,
        watchPercentage: Float,
        hslVariantId: String,
        isHslStream: Boolean,
        hasVideoSubtitle: Boolean,
    ) {
        // hashMapOf<String, Any> cannot hold nulls, so only the non-null values go in here and the
        // optional season and episode are added below.
        val params = hashMapOf<String, Any>(
            "content_id" to contentId,
            "content_title" to contentTitle,
            "content_type" to contentType,
            "primary_genre" to primaryGenre,
            "play_source" to playSource,
            "entry_source_page" to entrySourcePage,
            "entry_source_section" to entrySourceSection,
            "watch_time_seconds" to watchTimeSeconds,
            "duration_seconds" to durationSeconds,
            "watch_percentage" to watchPercentage,
            "hsl_variant_id" to hslVariantId,
            "is_hsl_stream" to isHslStream,
            "has_video_subtitle" to hasVideoSubtitle,
        )
        // A movie passes null for both, and then its event has no season_number or episode_number
        // key at all, not a null one.
        season?.let { params["season_number"] = it }
        episode?.let { params["episode_number"] = it }
        AppMetrica.reportEvent("watch_time_stop", params)
    }
}
