/*
 * Shows the playlist with the bottom bar visible and passes each clicked item's id and type to a
 * title-opening navigator built on the category navigator's controller.
 */
package com.pelnomex.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.navigation2.CategoryNavigator
import app.navigation2.ContentNavigator
import com.pelnomex.app.ui_playlist.ui.PlayListScreen
import org.koin.androidx.compose.koinViewModel

/** PlaylistRoute's screen: the bookmarked titles; an item opens its title page (ContentNavigator 4). */
@Composable
fun PlaylistScreen(
    navigateTo: CategoryNavigator,
    changeBottomNavVisibility: (Boolean) -> Unit,
) {
    val navController = navigateTo.navController
    // Keyed on Unit, so the bar is shown once when the screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) { changeBottomNavVisibility(true) }
    // Keyed on the controller, so recomposition keeps the same navigator and only a new controller
    // builds another.
    val openTitle = remember(navController) { ContentNavigator(navController, 4) }
    PlayListScreen(
        viewModel = koinViewModel(),
        onItemClick = { id, type -> openTitle(id, type) },
    )
}
