/*
 * Parameterless composable function object that keeps navController and appState and renders
 * TvMainScreen with them.
 */
package com.pelnomex.app

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import state.AppState

class TvMainScreen2(
    private val navController: NavHostController,
    private val appState: AppState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TvMainScreen(navController, appState)
    }
}
