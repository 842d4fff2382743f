/*
 * Enumerates the open-from sources available to reports, ending with Unknown.
 */
package com.pelnomex.app.analytics.metrix.discovery

enum class ReportOpenFrom {
    Playlist,
    Homepage,
    CategoryGenreMenu,
    Search,
    Category,
    Genre,
    Recommendation,
    ContinueWatching,
    History,
    Artist,
    Unknown
}
