/*
 * Holds the history screen's state and handles delete with an undo window in which at most one
 * item is pending. A delete hides the item by adding its id to pendingDeleteIds, records it as the
 * pending deletion in state, and starts a timeout job. A second delete first commits the previous
 * pending item. Undo takes the pending item back out of state and shows it again, and commit takes
 * it and deletes it on the IO dispatcher. The extension functions imported from app.history2 share
 * historyItems, pendingDeleteIds, pendingJob and state with the code here.
 */
package com.pelnomex.app.ui_history.screens.history.vm

import android.util.Log
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker
import app.history.HistoryItemData
import app.history2.AudioSubtitleBinder
import app.history2.ClearHistory
import app.history2.ContinueWatching
import app.history2.DeleteHistoryItem
import app.history2.HistoryEvent
import app.history2.HistoryViewState
import app.history2.NavigationEvent
import app.history2.NavigateToPlayer
import app.history2.OpenMovieDetails
import app.history2.PendingHistoryDeletion
import app.history2.Refresh
import app.history2.UndoPendingDelete
import app.history2.clearAllHistory
import app.history2.commitPendingDeleteIntent
import app.history2.deleteForRealAction
import app.history2.loadHistoryItems as collectHistoryItems
import app.history2.navigateToMovieDetails
import app.history2.navigateToPlayer
import app.history2.pendingDeleteTimeout
import app.history2.trackContinueWatching
import app.history2.trackOpenMovieDetails
import history.HistoryEntry
import app.playback.EventSourceHolder
import com.pelnomex.app.core.mvi.MviViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryViewModel(
    private val eventSourceHolder : EventSourceHolder,
    private val repository        : AnalyticsTracker,
) : MviViewModel<HistoryEvent, HistoryViewState, NavigationEvent>() {

    /** The history DAO, which the coroutine bodies in app.history2 read and write through. */
    internal val eventSource get() = eventSourceHolder
    internal val _state get() = state
    val viewState get() = state

    /**
     * The full, unfiltered list; visibleItems removes the pending ids from it before the list goes
     * into state.
     */
    internal var historyItems: List<HistoryItemData> = emptyList()
    /**
     * Ids hidden from view while their delete waits for commit or undo; DeleteHistoryItem ignores
     * an id that is already here.
     */
    internal val pendingDeleteIds = mutableSetOf<String>()
    /**
     * The current timeout coroutine, which is cancelled by undo, by commit and by a newer delete
     * that replaces a pending one.
     */
    internal var pendingJob: Job? = null

    /**
     * isLoading starts true because init begins loading straight away.
     */
    override fun createReducer(): HistoryViewState = HistoryViewState(
        historyItems    = emptyList(),
        isLoading       = true,
        loadFailed      = false,
        pendingDeletion = null,
    )

    init {
        loadHistoryItems()
    }

    /**
     * Each call launches a separate collection in viewModelScope, and Refresh calls it again.
     */
    private fun loadHistoryItems() {
        viewModelScope.launch {
            collectHistoryItems()
        }
    }

    /**
     * Example: for items a, b and c with b pending, this returns a and c.
     */
    fun visibleItems(): List<HistoryItemData> =
        historyItems.filter { it.id !in pendingDeleteIds }

    // Cancels the pending delete job and commits a pending delete immediately.
    suspend fun commitPendingDelete() {
        pendingJob?.cancel()
        pendingJob = null
        // takePendingDelete clears the pending deletion from state, so calling this again returns
        // before deleting anything.
        takePendingDelete()?.let { deleteForReal(it) }
    }

    /**
     * Suspends the caller until the delete has finished on the IO dispatcher.
     */
    internal suspend fun deleteForReal(item: PendingHistoryDeletion) {
        withContext(Dispatchers.IO) {
            deleteForRealAction(item)
        }
    }

    override fun onIntent(intent: HistoryEvent) {
        when (intent) {
            is DeleteHistoryItem -> {
                if (intent.id in pendingDeleteIds) return
                // An id that is not in the loaded list is ignored.
                val item = historyItems.find { it.id == intent.id } ?: return
                // Commit any already-pending item immediately before adding new one
                state.value.pendingDeletion?.let { prev ->
                    pendingJob?.cancel()
                    // The previous item is committed in its own coroutine, and its id stays in
                    // pendingDeleteIds, so it stays hidden.
                    viewModelScope.launch {
                        deleteForReal(prev)
                    }
                }
                // The id is added before setState so visibleItems already leaves the new item out.
                pendingDeleteIds.add(intent.id)
                setState { copy(
                    historyItems    = visibleItems(),
                    pendingDeletion = PendingHistoryDeletion(id = intent.id, title = item.title),
                ) }
                // Replaces any earlier job reference with a fresh timeout for the item just
                // deleted.
                pendingJob = viewModelScope.launch {
                    pendingDeleteTimeout()
                }
            }

            UndoPendingDelete -> {
                pendingJob?.cancel()
                pendingJob = null
                // Nothing changes when no deletion is pending, and otherwise the item's id is
                // dropped so it appears again.
                takePendingDelete()?.let { item ->
                    pendingDeleteIds.remove(item.id)
                    setState { copy(historyItems = visibleItems()) }
                }
            }

            ClearHistory -> viewModelScope.launch {
                // This runs to completion on IO before clearAllHistory starts, because both calls
                // are in one coroutine.
                deleteAllHistory()
                clearAllHistory()
            }

            Refresh -> {
                // Flags are reset first so the screen shows loading rather than a stale error.
                setState { copy(isLoading = true, loadFailed = false) }
                loadHistoryItems()
            }

            AudioSubtitleBinder -> viewModelScope.launch {
                commitPendingDeleteIntent()
            }

            is OpenMovieDetails -> {
                // Tracking and navigation run in separate coroutines, so navigation does not wait
                // for tracking.
                viewModelScope.launch {
                    trackOpenMovieDetails(intent)
                }
                viewModelScope.launch {
                    navigateToMovieDetails(intent)
                }
            }

            is ContinueWatching -> {
                viewModelScope.launch {
                    trackContinueWatching(intent)
                }
                // Copies the intent's fields unchanged into the player navigation event.
                val navigateEvent = NavigateToPlayer(
                    id              = intent.id,
                    title           = intent.title,
                    videoUri        = intent.videoUri,
                    subtitleUri     = intent.subtitleUri,
                    genres          = intent.genres,
                    type            = intent.type,
                    downloadLinks   = intent.downloadLinks,
                    imageUrl        = intent.imageUrl,
                    seriesPlayerData = intent.seriesPlayerData
                )
                Log.i("History", "ContinueWatching: $navigateEvent")
                viewModelScope.launch {
                    navigateToPlayer(navigateEvent)
                }
            }
        }
    }

    /**
     * Returns the pending deletion and clears it, so undo and commit can each act on a given item
     * only once.
     */
    internal fun takePendingDelete(): PendingHistoryDeletion? {
        val item = state.value.pendingDeletion ?: return null
        setState { copy(pendingDeletion = null) }
        return item
    }

    /**
     * The reducer gets the current state as its receiver and returns the copy that replaces it.
     */
    private fun setState(reduce: HistoryViewState.() -> HistoryViewState) {
        state.value = state.value.reduce()
    }

    /** Deletes every entry of the history table, the one pending deletion included. */
    private suspend fun deleteAllHistory() {
        withContext(Dispatchers.IO) {
            // Walks the unfiltered list and builds each entry from only the id and title.
            historyItems.forEach { item ->
                eventSource.source.deleteHistoryEntry(
                    HistoryEntry(item.id, item.title, 0L, 0L, null, null, null, null, null, null, null, null, null)
                )
            }
        }
    }
}
