package com.pelnomex.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.navigation2.CategoryNavigator
import app.navigation2.NavigationCallback
import com.pelnomex.app.ui_profile.screens.detail.AccountDetailScreen
import routes.ProfileDetailRoute

/** ProfileDetailRoute's content: the account form seeded with the route's name, email and number. */
@Composable
fun ProfileDetail(
    navigateTo: CategoryNavigator,
    navigateBack: NavigationCallback,
    changeBottomNavVisibility: (Boolean) -> Unit,
) {
    LaunchedEffect(Unit) { changeBottomNavVisibility(false) }
    // Inside a destination the view model store owner is the destination's own back stack entry.
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    val route = remember(entry) { entry.toRoute<ProfileDetailRoute>() }
    AccountDetailScreen(
        fullName = route.fullName,
        email = route.email,
        number = route.number,
        onBack = { navigateBack.navController.navigateUp() },
    )
}
