package app.history2

import historyui.HistoryEffect
import ir.dorravo.analytics.MetrixAnalytics

internal fun HistoryViewModel.trackOpenMovieDetails(effect: HistoryEffect.OpenMovieDetails) {
    // An id not found in historyItems is logged with an empty title.
    val title = historyItems.firstOrNull { it.id == effect.id }?.title
    MetrixAnalytics.newEventByName("Profile-WatchHistory", mapOf("Detail" to (title ?: "")))
}
