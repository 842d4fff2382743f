/*
 * Intent handler that only delegates to commitPendingDelete.
 */
package app.history2

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel
internal suspend fun HistoryViewModel.commitPendingDeleteIntent() {
    commitPendingDelete()
}
