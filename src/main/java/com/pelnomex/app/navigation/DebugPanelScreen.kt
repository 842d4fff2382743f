/*
 * Connects the debug panel screen to the nav graph. It gives the screen a Koin view model and two
 * navigation callbacks built on the controller.
 */
package com.pelnomex.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation2.CategoryNavigator
import app.navigation2.NavigationAction
import app.navigation2.NavigationCallback
import org.koin.androidx.compose.koinViewModel
import com.pelnomex.app.debugPanel.DebugPanelScreen as DebugPanelContent

/** DebugPanelRoute's screen: the debug panel, whose buttons go to Home (NavigationAction 2) or Reels (9). */
@Composable
fun DebugPanelScreen(
    onBack: NavigationCallback,
    navigateTo: CategoryNavigator,
) {
    // The controller comes from onBack, and navigateTo is not read.
    val navController = onBack.navController
    // Each callback is remembered per controller, so recomposition reuses the same instance until
    // the controller changes.
    DebugPanelContent(
        viewModel = koinViewModel(),
        gotoHome = remember(navController) { NavigationAction(navController, 2) },
        gotoReels = remember(navController) { NavigationAction(navController, 9) },
    )
}
