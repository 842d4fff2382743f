package app.history2

import historyui.HistoryEffect

internal suspend fun HistoryViewModel.navigateToPlayer(effect: HistoryEffect.NavigateToPlayer) {
    // Commits the pending deletion first, then forwards the effect unchanged.
    commitPendingDelete()
    sendAction(effect)
}
