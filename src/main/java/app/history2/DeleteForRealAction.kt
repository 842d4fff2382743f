/*
 * Carries out the real removal of one history entry. It logs an analytics delete event, then asks
 * the data source to delete the entry by id. If that call throws, the entry is put back on screen.
 */
package app.history2

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import history.HistoryEntry
import app.history2.PendingHistoryDeletion
import ir.dorravo.analytics.MetrixAnalytics

suspend fun HistoryViewModel.deleteForRealAction(item: PendingHistoryDeletion) {
    // Logged before the delete call, so the event is sent even when the deletion later fails.
    MetrixAnalytics.newEventByName(
        "Profile-WatchHistory",
        mapOf("WatchHistory" to mapOf("Delete" to (item.title ?: "")))
    )
    try {
        // Only the id comes from the item; every other field is filled with zero, blank or null
        // values.
        eventSource.source.deleteHistoryEntry(
            HistoryEntry(
                id = item.id,
                name = "",
                movieLength = 0L,
                watchedLength = 0L,
                season = null,
                episode = null,
                imageUrl = null,
                videoUri = null,
                subtitleUri = null,
                genres = null,
                type = null,
                seriesPlayerData = null,
                downloadLinks = null,
            )
        )
    } catch (_: Exception) {
        // Deletion failed: show the entry again.
        pendingDeleteIds.remove(item.id)
        // Republishing after dropping the id from pendingDeleteIds makes the entry visible again.
        _state.value = _state.value.copy(historyItems = visibleItems())
    }
}
