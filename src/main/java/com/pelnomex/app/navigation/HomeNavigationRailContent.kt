/*
 * Draws one navigation rail item for each navItems entry and navigates to that item's route on
 * click. Once the rail enters composition, focus moves to the first item.
 */
package com.pelnomex.app.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.NavigationRailItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.delay

class HomeNavigationRailContent(private val destination: NavDestination?, private val navController: NavController) {
    @Composable
    fun ColumnScope.Content() {
        val firstItemFocusRequester = remember { FocusRequester() }
        navItems.forEachIndexed { index, item ->
            val isSelected = item.route == destination?.route
            NavigationRailItem(
                selected = isSelected,
                onClick = {
                    navController.navigate(item.route) {
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = { PelnomexNavigationIcon(item, isSelected) },
                modifier = Modifier.focusRequester(if (index == 0) firstItemFocusRequester else FocusRequester())
            )
        }
        // Focus the first rail item after a short delay
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) runs once each time this content enters composition, not on
            // every recomposition.
            delay(100)
            firstItemFocusRequester.requestFocus()
        }
    }
}
