/*
 * Watches the stored watch_time rows for a set of ids and copies their state into the episode list
 * on screen. It builds a parameterised IN query with one placeholder per id and collects its
 * results with collectLatest, so a newer emission cancels unfinished work on an older one. For
 * each emission it stores the rows by id in watchTimesById, then rebuilds every episode of each
 * EpisodeList item with its watched flag and progress. Items of other types pass through
 * unchanged.
 */
package com.pelnomex.app.selvoro.detail

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.room.util.appendPlaceholders
import app.compose.lambdas2.EpisodeList
import app.detail.composables.EpisodeListData
import app.event.Content
import app.event.ItemsResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun MovieDetailVM.observeWatchTimes(ids: List<String>) {
    viewModelScope.launch {
        val sql = buildString {
            append("SELECT * FROM watch_time WHERE id IN (")
            // Room's helper writes one "?" per id, separated by commas. Three ids give "?,?,?",
            // matching the three values bound by query.
            appendPlaceholders(this, ids.size)
            append(")")
        }

        savedState.watchTimeDao.query(sql, ids).collectLatest { rows ->

            Log.i(
                "WatchTimeDebug",
                "watch_time rows for ids=$ids -> ${rows.joinToString { it.id }.ifEmpty { "NO ROWS FOUND" }}"
            )

            watchTimesById = rows.associateBy { it.id }

            // refresh the episodes' watched state and progress in the loaded items
            val loadedItems = state.value.contentState.state as? ItemsResult
            // When the content is not an ItemsResult, nothing on screen changes, but
            // watchTimesById has already been updated.
            if (loadedItems != null) {
                val updatedItems = loadedItems.items.map { item ->
                    if (item is EpisodeList) {
                        val seasons = item.data.seasons.map { season ->
                            season.copy(
                                episodes = season.episodes.map { episode ->
                                    val watchTime = watchTimesById[episode.id]
                                    // An episode counts as watched only if its row is completed.
                                    // An episode without a row gets progress 0f, so progress
                                    // cleared from storage also resets on screen.
                                    episode.copy(
                                        isWatched = watchTime != null && watchTime.isCompleted,
                                        watchProgress = if (watchTime != null) watchTime.watchProgress() else 0f
                                    )
                                }
                            )
                        }
                        EpisodeList(EpisodeListData(seasons, item.data.seasonSelectedIndex))
                    } else {
                        item
                    }
                }
                state.value = state.value.copy(
                    contentState = Content(ItemsResult(updatedItems))
                )
            }
        }
    }
}
