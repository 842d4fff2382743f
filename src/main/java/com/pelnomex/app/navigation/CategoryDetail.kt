package com.pelnomex.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.navigation.CategoryDetailScreen
import app.navigation.MovieDetailScreen
import app.navigation2.CategoryNavigator
import app.navigation2.NavigationAction
import app.navigation2.NavigationCallback
import com.pelnomex.app.analytics.metrix.discovery.ReportOpenFrom
import com.pelnomex.app.ui_category_detail.detail.CategoryDetailScreen as CategoryDetailContent

/** CategoryDetailScreen route's content: the grid of the route's category; an item opens its detail. */
@Composable
fun CategoryDetail(
    navigateTo: CategoryNavigator,
    navigateBack: NavigationCallback,
    changeBottomNavVisibility: (Boolean) -> Unit,
) {
    LaunchedEffect(Unit) { changeBottomNavVisibility(true) }
    val navController = navigateTo.navController
    // Inside a destination the view model store owner is the destination's own back stack entry.
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    val route = remember(entry) { entry.toRoute<CategoryDetailScreen>() }
    CategoryDetailContent(
        id = route.id,
        title = route.title,
        type = route.type,
        onBack = remember(navController) { NavigationAction(navController, 1) },
        // What CompositionLambda kind 1 does: the title's page, opened from this category.
        onItemClick = { id, isSeries ->
            navController.navigate(
                MovieDetailScreen(if (isSeries as Boolean) "series" else "movie", id as String, ReportOpenFrom.Category, route.title)
            )
        },
    )
}
