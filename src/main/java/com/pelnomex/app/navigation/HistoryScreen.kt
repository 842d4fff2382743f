/*
 * Hosts the watch-history screen in the nav graph. It shows the bottom bar and routes the screen's
 * details, continue and back events to navigators built from the controller of navigateTo.
 */
package com.pelnomex.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.navigation2.CategoryNavigator
import app.navigation2.ContentNavigator
import app.navigation2.HistoryPlaybackLauncher
import app.navigation2.NavigationAction
import org.koin.androidx.compose.koinViewModel
import com.pelnomex.app.ui_history.screens.history.HistoryScreen as HistoryContent

/**
 * HistoryRoute's screen: the watch history; details open the title page (ContentNavigator 1),
 * continue starts the player (HistoryPlaybackLauncher), back pops the graph (NavigationAction 13).
 */
@Composable
fun HistoryScreen(
    navigateTo: CategoryNavigator,
    changeBottomNavVisibility: (Boolean) -> Unit,
) {
    val navController = navigateTo.navController
    // The context feeds HistoryPlaybackLauncher, which is rebuilt only when the context changes.
    val context = LocalContext.current
    // Keyed on Unit, so the bar is shown once when the screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) { changeBottomNavVisibility(true) }
    // Remembered per controller, so the same navigator survives recompositions. The lambda below
    // passes it the id and the series flag.
    val openDetails = remember(navController) { ContentNavigator(navController, 1) }
    HistoryContent(
        viewModel = koinViewModel(),
        navigateToMovieDetails = { id, isSeries -> openDetails(id, isSeries) },
        navigateToPlayer = remember(context) { HistoryPlaybackLauncher(context) },
        onBackClick = remember(navController) { NavigationAction(navController, 13) },
    )
}
