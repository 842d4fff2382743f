package app.history2

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import kotlinx.coroutines.delay

internal suspend fun HistoryViewModel.pendingDeleteTimeout() {
    // Commit the pending deletion once the undo window has passed.
    delay(10000L)
    // A null result means nothing is pending, so nothing is deleted.
    pendingJob = null
    takePendingDelete()?.let { item ->
        deleteForReal(item)
    }
}
