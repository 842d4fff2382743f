/*
 * Builds one analytics event for a title played to 95 percent and hands it to the analytics
 * library in a single call, keeping nothing between calls. Each argument goes under a fixed
 * snake_case key. Season and episode numbers join the event only when given, so a film's event has
 * no such keys while an episode's has both.
 */
package analytics

import ir.dorravo.analytics.MetrixAnalytics

/** Reports that a title was watched to 95% of its length, with the quality it was watched in. */
class QualityReporter {
    fun report(
        contentId: String,
        contentTitle: String,
        contentType: String,
        primaryGenre: String,
        playSource: String,
        entrySourcePage: String,
        entrySourceSection: String,
        seasonNum: Int?,
        episodeNum: Int?,
        watchTimeSeconds: Long,
        playedSeconds: Long,
        completionRate: Float,
        currentQuality: String,
        isDubbed: Boolean,
        hasSubtitle: Boolean,
    ) {
        // The map is a HashMap with String keys and non-null values, so the numbers, the float
        // rate and the flags go in boxed beside the strings.
        MetrixAnalytics.newEventByName(
            "player_playback_95_percent",
            hashMapOf<String, Any>(
                "content_id" to contentId,
                "content_title" to contentTitle,
                "content_type" to contentType,
                "primary_genre" to primaryGenre,
                "play_source" to playSource,
                "entry_source_page" to entrySourcePage,
                "entry_source_section" to entrySourceSection,
                "watch_time_seconds" to watchTimeSeconds,
                "played_seconds" to playedSeconds,
                "completion_rate" to completionRate,
                "video_quality" to currentQuality,
                "is_dubbed" to isDubbed,
                "has_subtitle" to hasSubtitle,
            ).apply {
                // A null season or episode skips its put instead of storing null, which the
                // non-null value type would not allow; for example, season 2 with no episode
                // number adds only season_number.
                seasonNum?.let { put("season_number", it) }
                episodeNum?.let { put("episode_number", it) }
            },
        )
    }
}
