/*
 * Commits any pending deletion, then sends a details navigation event built from the effect's id
 * and series flag.
 */
package app.history2

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel

internal suspend fun HistoryViewModel.navigateToMovieDetails(effect: OpenMovieDetails) {
    commitPendingDelete()
    sendAction(NavigateToMovieDetails(effect.id, effect.isSeries))
}

data class NavigateToMovieDetails(val id: String, val isSeries: Boolean) : NavigationEvent()
