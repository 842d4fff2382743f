/*
 * Maps where a title page was opened from to the lowercase snake_case string that analytics
 * receives.
 */
package support

import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom

/** The entry_source_page value reported for where a title page was opened from. */
object OpenFromFormatter {
    /**
     * JvmStatic lets Java callers call format directly on OpenFromFormatter.
     */
    @JvmStatic
    fun format(openFrom: ReportOpenFrom?): String = when (openFrom) {
        ReportOpenFrom.Homepage -> "homepage"
        ReportOpenFrom.ContinueWatching -> "continue_watching"
        ReportOpenFrom.Playlist -> "playlist"
        ReportOpenFrom.Search -> "search"
        ReportOpenFrom.Category -> "category"
        ReportOpenFrom.Genre -> "genre"
        ReportOpenFrom.CategoryGenreMenu -> "category_genre_menu"
        ReportOpenFrom.Recommendation -> "recommendation"
        ReportOpenFrom.History -> "history"
        ReportOpenFrom.Artist -> "artist"
        // Unknown and a null source share "unknown", so callers without a source need no null
        // check.
        ReportOpenFrom.Unknown, null -> "unknown"
    }
}
