/*
 * Streams stored history into the view model state, rebuilding each entry as HistoryItemData.
 */
package com.pelnomex.app_tv.tv_profile

import app.history.data.HistoryItemData
import kotlinx.coroutines.flow.collectLatest

internal suspend fun TvProfileViewModel.loadHistoryItems() {
    // Suspends until the flow ends; each emitted list replaces historyItems, with a null imageUrl
    // becoming empty and an item marked as an episode only when season and episode are both set.
    analytics.source.getAllHistory().collectLatest { items ->
        state.value = state.value.copy(historyItems = items.map { item -> HistoryItemData(item.id, item.name, item.imageUrl ?: "", item.movieLength, item.watchedLength, item.season != null && item.episode != null, item.season, item.episode, item.videoUri, item.subtitleUri, item.genres, item.type, item.downloadLinks, item.seriesPlayerData) })
    }
}
