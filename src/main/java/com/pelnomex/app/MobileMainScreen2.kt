/*
 * Composable function object that takes PaddingValues and draws AppNavHost inside a Box, inset by
 * those values, over the app background color.
 */
package com.pelnomex.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.ui.theme2.colorPrimary as AppBackgroundColor
import com.pelnomex.app.navigation.AppNavHost
import state.AppState

class MobileMainScreen2(
    private val navController: NavHostController,
    private val appState: AppState,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke( paddingValues: PaddingValues) {
        // Background comes before padding, so the color also fills the inset area; swapping the
        // two would leave the insets uncolored.
        Box(modifier = Modifier
            .background(AppBackgroundColor)
            .padding(paddingValues)) {
            AppNavHost(navController, appState)
        }
    }
}
