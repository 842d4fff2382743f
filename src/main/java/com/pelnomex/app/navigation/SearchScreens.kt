package com.pelnomex.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.navigation2.CategoryNavigator
import app.navigation2.NavigationCallback
import com.pelnomex.app.SharedViewModel
import app.navigation2.SearchScreens as SearchDestinations

/**
 * The search screen, or the filter screen when [isFilterScreen], as AppNavGraph calls them; both
 * share [viewModel]'s filter. The screens keep the bottom bar as it is and open no category, so
 * [changeBottomNavVisibility] and [navigateToCategory] are unused.
 */
@Composable
fun SearchScreens(
    changeBottomNavVisibility: (Boolean) -> Unit,
    navigateToCategory: CategoryNavigator,
    isFilterScreen: Boolean,
    viewModel: SharedViewModel,
    navigateToArtistScreen: NavigationCallback,
) {
    val navController = navigateToArtistScreen.navController
    val destination = remember(viewModel, navController, isFilterScreen) {
        SearchDestinations(viewModel, navController, if (isFilterScreen) 0 else 1)
    }
    destination()
}
