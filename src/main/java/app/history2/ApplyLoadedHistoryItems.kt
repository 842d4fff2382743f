/*
 * Maps a freshly loaded list of history entries into the view model's item list. It drops
 * pending-deletion ids whose entries are gone, then publishes the visible items to the UI state
 * and ends the loading phase.
 */
package app.history2

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import history.HistoryEntry
import app.history.HistoryItemData

internal fun HistoryViewModel.applyLoadedHistoryItems(entries: List<HistoryEntry>) {
    // An entry counts as a series only when both season and episode are non-null, so an entry with
    // season 2 but no episode is treated as a film.
    historyItems = entries.map { entry ->
        HistoryItemData(
            id = entry.id,
            title = entry.name,
            image = entry.imageUrl ?: "",
            movieLength = entry.movieLength,
            watchedLength = entry.watchedLength,
            isSeries = entry.season != null && entry.episode != null,
            season = entry.season,
            episode = entry.episode,
            videoUri = entry.videoUri,
            subtitleUri = entry.subtitleUri,
            genres = entry.genres,
            type = entry.type,
            seriesPlayerData = entry.seriesPlayerData,
            downloadLinks = entry.downloadLinks,
        )
    }
    // Forget pending deletions whose entries no longer exist.
    pendingDeleteIds.retainAll(historyItems.map { it.id }.toSet())

    // Runs after the pending ids are pruned, so the published items reflect both the new list and
    // the trimmed set.
    _state.value = _state.value.copy(
        historyItems = visibleItems(),
        isLoading = false
    )
}
