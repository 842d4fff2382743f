package app.history2

import historyui.HistoryAction
import historyui.HistoryEffect

internal suspend fun HistoryViewModel.navigateToMovieDetails(effect: HistoryEffect.OpenMovieDetails) {
    // The pending deletion is committed before navigating, not left to the timeout.
    commitPendingDelete()
    sendAction(HistoryAction.NavigateToMovieDetails(effect.id, effect.isSeries))
}
