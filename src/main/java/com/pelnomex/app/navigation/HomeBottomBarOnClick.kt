/*
 * When invoked, navigates to the route held in the shared selectedRoute state, reusing a top
 * instance and restoring any saved state.
 */
package com.pelnomex.app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class HomeBottomBarOnClick(
    private val navController: NavController,
    private val selectedRoute: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(selectedRoute.value) {
            launchSingleTop = true
            restoreState = true
        }
    }
}
