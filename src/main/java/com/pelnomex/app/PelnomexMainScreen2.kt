package com.pelnomex.app

import androidx.compose.runtime.Composable
import state.AppState

/**
 * Wraps PelnomexMainScreen as a parameterless composable holding appState.
 */
class PelnomexMainScreen2(
    private val appState: AppState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PelnomexMainScreen(appState)
    }
}
