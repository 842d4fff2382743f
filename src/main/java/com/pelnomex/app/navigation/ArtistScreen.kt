package com.pelnomex.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.navigation.Artist
import app.navigation2.ContentNavigator
import app.navigation2.NavigationAction
import app.navigation2.NavigationCallback
import org.koin.androidx.compose.koinViewModel
import com.pelnomex.app.ui_artist.ui.ArtistScreen as ArtistPage

/**
 * The artist page of the [Artist] route being shown, as AppNavGraph calls it: back pops, a title
 * opens its page. The page keeps the bottom bar as it is, so [changeBottomNavVisibility] is unused.
 */
@Composable
fun ArtistScreen(
    navigateTo: NavigationCallback,
    changeBottomNavVisibility: (Boolean) -> Unit,
) {
    val navController = navigateTo.navController
    // Inside a NavHost destination the view model store owner is that destination's entry.
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    val artistId = remember(entry) { entry.toRoute<Artist>().id }
    val onBack = remember(navController) { NavigationAction(navController, 0) }
    val onTitleClick = remember(navController) { ContentNavigator(navController, 0) }
    ArtistPage(
        id = artistId,
        viewModel = koinViewModel(),
        onBackClick = onBack,
        onMovieClick = { id, isSeries -> onTitleClick(id, if (isSeries) "series" else "movie") },
    )
}
