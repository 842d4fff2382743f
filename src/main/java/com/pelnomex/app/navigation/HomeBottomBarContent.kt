/*
 * Draws one bottom navigation item for each entry in navItems. The selected item is the one whose
 * route matches the destination on top of the NavController back stack.
 */
package com.pelnomex.app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState

class HomeBottomBarContent(
    private val navController: NavController,
    private val selectedRoute: MutableState<String>,
    private val onClick: () -> Unit,
) {
    @Composable
    fun RowScope.Content() {
        // Read as Compose state, so the bar recomposes whenever navigation changes the top entry.
        // A null entry or destination leaves every item unselected.
        val currentDestination = navController.currentBackStackEntryAsState().value?.destination
        navItems.forEach { item ->
            val isSelected = item.route == currentDestination?.route
            BottomNavigationItem(
                selected = isSelected,
                onClick = { selectedRoute.value = item.route; onClick() },
                icon = { PelnomexNavigationIcon(item, isSelected) },
            )
        }
    }
}
