/*
 * Settles any pending deletion first, then sends the clear-all intent.
 */
package app.history2

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel

internal suspend fun HistoryViewModel.clearAllHistory() {
    commitPendingDelete()
    sendAction(ClearAllIntent)
}
