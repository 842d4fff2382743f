/*
 * Intent handler that passes the chosen item straight to deleteForReal.
 */
package app.history2

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
import app.history2.PendingHistoryDeletion

internal suspend fun HistoryViewModel.onIntentDeleteForReal(item: PendingHistoryDeletion) {
    deleteForReal(item)
}
