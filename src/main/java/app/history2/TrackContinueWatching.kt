package app.history2

import historyui.HistoryEffect
import ir.dorravo.analytics.MetrixAnalytics

internal fun HistoryViewModel.trackContinueWatching(effect: HistoryEffect.ContinueWatching) {
    // A null title is sent as an empty string.
    MetrixAnalytics.newEventByName("Profile-WatchHistory", mapOf("Play" to (effect.title ?: "")))
}
