/*
 * Builds the home screen's bottom navigation bar. HomeBottomBar picks either the four-destination
 * list or the two-item compact list. It keeps the selected destination in remembered state that
 * starts at HomeRoute.INSTANCE, and hands the list and that state to BottomBarItems.
 * HomeNavigationIcon draws one destination's icon, and shows its title through
 * ComposeContentLambda kind 0 only while that destination is selected.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.BottomNavigation
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.theme2.AppTheme

val allItems: List<NavDestination> = listOf(
    HomeRoute.INSTANCE, SearchRoute.INSTANCE, CategoriesRoute.INSTANCE, ProfileRoute.INSTANCE,
)

val compactItems: List<NavDestination> = listOf(
    HomeRoute.INSTANCE, ProfileRoute.INSTANCE,
)

@Composable
fun HomeBottomBar(navController: NavController, compactNav: Boolean) {
    val items = if (compactNav) compactItems else allItems
    // remember has no key, so the selection survives recompositions, including those where
    // compactNav changes the item list.
    val currentSelectedItem: MutableState<NavDestination> = remember { mutableStateOf<NavDestination>(HomeRoute.INSTANCE) }
    // The bottom padding equals the system bar inset, so the items sit above the system navigation
    // area.
    BottomNavigation(
        modifier = Modifier
            .background(Color.Black)
            .padding(bottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()),
        backgroundColor = Color.Black,
        content = { BottomBarItems(navController, items, currentSelectedItem) },
    )
}

@Composable
fun HomeNavigationIcon(item: NavDestination, selected: Boolean) {
    val icon = item.bottomNavigationIcon
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val painter = painterResource(icon)
        val title = stringResource(item.bottomNavigationTitle)
        // The icon has no content description. Its tint switches to the accent colour when the
        // destination is selected.
        Icon(
            painter = painter,
            contentDescription = null,
            // This one drawable is shown larger than the other icons
            modifier = Modifier.size((if (icon == 2131231000) 28 else 24).dp),
            tint = if (selected) AppTheme.colorAccent else AppTheme.colorSurface,
        )
        // The title animates in and out with selection, so unselected items show only their icon.
        AnimatedVisibility(visible = selected) {
            ComposeContentLambda(title, 0).Content()
        }
    }
}
