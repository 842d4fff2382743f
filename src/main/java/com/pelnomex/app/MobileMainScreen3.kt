/*
 * Parameterless composable function object that keeps navController and appState and renders
 * MobileMainScreen with them.
 */
package com.pelnomex.app

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import state.AppState

class MobileMainScreen3(
    private val navController: NavHostController,
    private val appState: AppState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MobileMainScreen(navController, appState)
    }
}
