/*
 * Composable function object that renders TvMainScreen when isTvDevice reports a TV for the local
 * context and MobileMainScreen otherwise, passing both the same navController and appState.
 */
package com.pelnomex.app

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import device.isTvDevice
import state.AppState

class PelnomexMainScreen1(
    private val navController: NavHostController,
    private val appState: AppState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val context = LocalContext.current
        val isTv = isTvDevice(context)

        if (isTv) {
            TvMainScreen(navController, appState)
        } else {
            MobileMainScreen(navController, appState)
        }
    }
}
