/*
 * Immutable snapshot of history items, loading and failure flags, and any pending deletion.
 */
package app.history2

import app.errors.UiState

data class HistoryViewState(
    val historyItems: List<Any>,
    val isLoading: Boolean,
    val loadFailed: Boolean,
    val pendingDeletion: PendingHistoryDeletion?,
) : UiState
