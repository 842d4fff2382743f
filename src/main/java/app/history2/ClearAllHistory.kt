package app.history2

import historyui.HistoryAction

internal suspend fun HistoryViewModel.clearAllHistory() {
    // Any pending deletion is committed before ClearAll is sent.
    commitPendingDelete()
    sendAction(HistoryAction.ClearAll)
}
