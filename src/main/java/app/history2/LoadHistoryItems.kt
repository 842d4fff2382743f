/*
 * Subscribes to the data source's history stream and applies each emitted list. collectLatest
 * abandons work on a list once a newer one arrives.
 */
package app.history2

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import kotlinx.coroutines.flow.collectLatest
import java.util.concurrent.CancellationException

internal suspend fun HistoryViewModel.loadHistoryItems() {
    try {
        eventSource.source.getAllHistory().collectLatest { entries ->
            applyLoadedHistoryItems(entries)
        }
    } catch (error: CancellationException) {
        // Rethrown so cancellation is not reported as a load failure.
        throw error
    } catch (_: Exception) {
        // Any other error ends loading and sets loadFailed.
        _state.value = _state.value.copy(
            isLoading = false,
            loadFailed = true,
        )
    }
}
