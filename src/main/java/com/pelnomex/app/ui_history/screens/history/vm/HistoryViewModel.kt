package com.pelnomex.app.ui_history.screens.history.vm

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.history.HistoryItemData
import app.history2.AudioSubtitleBinder
import app.history2.ClearHistory
import app.history2.ContinueWatching
import app.history2.DeleteHistoryItem
import app.history2.HistoryEvent
import app.history2.HistoryViewState
import app.history2.NavigateToPlayer
import app.history2.OpenMovieDetails
import app.history2.PendingHistoryDeletion
import app.history2.Refresh
import app.history2.UndoPendingDelete
import app.playback.EventSourceHolder
import com.pelnomex.app.core.mvi.MviViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HistoryViewModel(
    private val eventSourceHolder : EventSourceHolder,
    private val repository        : AnalyticsTracker,
) : MviViewModel<HistoryEvent, HistoryViewState>() {

    private var historyItems: List<HistoryItemData> = emptyList()
    /**
     * Ids awaiting commit or undo. They stay in historyItems so undo can restore them, but
     * visibleItems() hides them.
     */
    private val pendingDeleteIds = mutableSetOf<String>()
    private var pendingJob: Job? = null

    /**
     * Loading starts as true because init immediately calls loadHistoryItems().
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

    private fun loadHistoryItems() {
        viewModelScope.launch {
        }
    }

    fun visibleItems(): List<HistoryItemData> =
        historyItems.filter { it.id !in pendingDeleteIds }

    // Cancels the pending delete job and commits a pending delete immediately.
    suspend fun commitPendingDelete() {
        pendingJob?.cancel()
        pendingJob = null
        takePendingDelete()?.let { deleteForReal(it) }
    }

    private suspend fun deleteForReal(item: PendingHistoryDeletion) {
        withContext(Dispatchers.IO) {
        }
    }

    override fun onIntent(intent: HistoryEvent) {
        when (intent) {
            is DeleteHistoryItem -> {
                // A repeat delete of an id that is already pending, or of an id not in
                // historyItems, is ignored.
                if (intent.id in pendingDeleteIds) return
                val item = historyItems.find { it.id == intent.id } ?: return
                // Commit any already-pending item immediately before adding new one
                state.value.pendingDeletion?.let { prev ->
                    pendingJob?.cancel()
                    viewModelScope.launch {
                        deleteForReal(prev)
                    }
                }
                // The id is added before setState so visibleItems() already leaves the item out.
                pendingDeleteIds.add(intent.id)
                setState { copy(
                    historyItems    = visibleItems(),
                    pendingDeletion = PendingHistoryDeletion(id = intent.id, title = item.title),
                ) }
                pendingJob = viewModelScope.launch {
                }
            }

            UndoPendingDelete -> {
                pendingJob?.cancel()
                pendingJob = null
                takePendingDelete()?.let { item ->
                    pendingDeleteIds.remove(item.id)
                    setState { copy(historyItems = visibleItems()) }
                }
            }

            ClearHistory -> viewModelScope.launch {
            }

            Refresh -> {
                // Both flags are reset first so an earlier failure is not still shown while
                // reloading.
                setState { copy(isLoading = true, loadFailed = false) }
                loadHistoryItems()
            }

            AudioSubtitleBinder -> viewModelScope.launch {
            }

            is OpenMovieDetails -> {
                viewModelScope.launch {
                }
                viewModelScope.launch {
                }
            }

            is ContinueWatching -> {
                viewModelScope.launch {
                }
                val navigateEvent = NavigateToPlayer(
                    movieId         = intent.id,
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
                }
            }
        }
    }

    /**
     * Clears pendingDeletion in state before returning it, so one pending item is handed out at
     * most once, whether to commit or to undo. Returns null when nothing is pending.
     */
    private fun takePendingDelete(): PendingHistoryDeletion? {
        val item = state.value.pendingDeletion ?: return null
        setState { copy(pendingDeletion = null) }
        return item
    }
}
