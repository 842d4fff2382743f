/*
 * Commits any pending deletion, then forwards the player navigation event unchanged.
 */
package app.history2

import com.pelnomex.app.ui_history.screens.history.vm.HistoryViewModel

internal suspend fun HistoryViewModel.navigateToPlayer(effect: NavigateToPlayer) {
    commitPendingDelete()
    sendAction(effect)
}

/**
 * Carries the data needed to open the player for a history item; isTv is null unless given.
 */
data class NavigateToPlayer(
    val id: String, val title: String,
    val videoUri: String?, val subtitleUri: String?,
    val genres: String?, val type: String?,
    val downloadLinks: String?, val imageUrl: String,
    val isTv: Boolean? = null, val seriesPlayerData: String?
) : NavigationEvent()
