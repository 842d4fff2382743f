/*
 * Hosts the home screen in the nav graph. It shows the bottom bar on entry and turns the home
 * screen's card, row, genre and play events into navigators that are remembered against the
 * controller of navigateTo.
 */
package com.pelnomex.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.navigation2.CategoryNavigator
import app.navigation2.ContentNavigator
import app.navigation2.HomeSectionMoviePlayerLauncher
import app.navigation2.NavigationCallback
import com.pelnomex.app.ui_home.HomeScreen

/**
 * HomeRoute's content: a movie or series card opens its page, a row's "all" and a genre open their
 * category (CategoryNavigator 1, 2), Play starts the player.
 */
@Composable
fun MainScreen(
    changeBottomNavVidibility: (Boolean) -> Unit,
    navigateTo: NavigationCallback,
    navigateToMovieOptions: CategoryNavigator,
) {
    // The Unit key runs this once each time the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { changeBottomNavVidibility(true) }
    val navController = navigateTo.navController
    val context = LocalContext.current
    // Movies and series use separate ContentNavigator kinds, 2 and 3, and each is called with the
    // title id and the category name.
    val openMovie = remember(navController) { ContentNavigator(navController, 2) }
    val openSeries = remember(navController) { ContentNavigator(navController, 3) }
    // Rows and genres share CategoryNavigator with kinds 1 and 2. Remembering them on the
    // controller keeps the same instances across recompositions.
    val openRow = remember(navController) { CategoryNavigator(navController, 1) }
    val openGenre = remember(navController) { CategoryNavigator(navController, 2) }
    HomeScreen(
        onNavigateToMovie = { id, categoryName -> openMovie(id, categoryName) },
        onHorizontalListDeeplinkClick = { row -> openRow(row) },
        onOpenCategoryContent = { genre -> openGenre(genre) },
        onNavigateToSeries = { id, categoryName -> openSeries(id, categoryName) },
        onWatchClick = remember(context) { HomeSectionMoviePlayerLauncher(context) },
    )
}
