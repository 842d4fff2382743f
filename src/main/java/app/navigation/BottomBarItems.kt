/*
 * Draws one bottom-navigation item per destination. Highlighting follows the shared
 * currentSelectedItem state, while the back stack's current route only decides whether a tap also
 * navigates. A tap on the tab already shown updates the selection without pushing the route again.
 */
package app.navigation

import android.util.Log
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState

/** The home bottom bar's tabs: one item per destination, highlighted by [currentSelectedItem]. */
@Composable
fun RowScope.BottomBarItems(
    navController: NavController,
    items: List<NavDestination>,
    currentSelectedItem: MutableState<NavDestination>,
) {
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    // A destination that is none of the four routes is never current, so a tap on it always
    // navigates.
    for (item in items) {
        // Whether the current route belongs to this item's tab
        val isCurrentRoute = when (item) {
            is HomeRoute -> route != null && route.contains("Home")
            is SearchRoute -> route != null && route.contains("Search")
            is CategoriesRoute -> route != null && route.contains("Categories")
            else -> item is ProfileRoute && route != null && route.contains("Profile")
        }
        // Logs once for each item on every recomposition.
        Log.i("HomeNavigation", "lastItemSelected: ${currentSelectedItem.value}, item: $item")
        val selected = currentSelectedItem.value == item
        BottomNavigationItem(
            selected = selected,
            onClick = {
                currentSelectedItem.value = item
                if (!isCurrentRoute) navController.navigate(item)
            },
            icon = { HomeNavigationIcon(item, selected) },
        )
    }
}
