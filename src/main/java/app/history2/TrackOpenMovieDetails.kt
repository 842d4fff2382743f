/*
 * Logs a watch-history Detail analytics event for the opened title.
 */
package app.history2

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import ir.dorravo.analytics.MetrixAnalytics

internal fun HistoryViewModel.trackOpenMovieDetails(effect: OpenMovieDetails) {
    // The title comes from the loaded historyItems rather than the effect, so an id not in the
    // list logs a blank title.
    val title = historyItems.firstOrNull { it.id == effect.id }?.title
    MetrixAnalytics.newEventByName("Profile-WatchHistory", mapOf("Detail" to (title ?: "")))
}
