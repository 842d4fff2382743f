/*
 * Logs a watch-history Play analytics event with the effect's title, or a blank value when there
 * is none.
 */
package app.history2

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import ir.dorravo.analytics.MetrixAnalytics

internal fun HistoryViewModel.trackContinueWatching(effect: ContinueWatching) {
    MetrixAnalytics.newEventByName("Profile-WatchHistory", mapOf("Play" to (effect.title ?: "")))
}
