package com.pelnomex.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.navigation2.NavigationAction
import app.navigation2.NavigationCallback
import org.koin.androidx.compose.koinViewModel
import com.pelnomex.app.ui_profile.screens.profile.ProfileScreen as ProfileContent

/**
 * ProfileRoute's screen: the profile menu. Its items open history (NavigationAction 8), the
 * playlist (10), support (11) and the scanner (3); the account opens the profile detail
 * (NavigationCallback). Change password and downloads have no page: their clicks do nothing, as
 * NavRouteBuilder's profile branch has them (ClickAction 18).
 */
@Composable
fun ProfileScreen(
    navigateTo: NavigationCallback,
    changeBottomNavVisibility: (Boolean) -> Unit,
) {
    val navController = navigateTo.navController
    LaunchedEffect(Unit) { changeBottomNavVisibility(true) }
    ProfileContent(
        viewModel = koinViewModel(),
        openChangePassword = {},
        openCompleteAccount = { fullName, email, number -> navigateTo(fullName, email, number) },
        openDownload = {},
        openPlayed = remember(navController) { NavigationAction(navController, 8) },
        openPlaylist = remember(navController) { NavigationAction(navController, 10) },
        openSupport = remember(navController) { NavigationAction(navController, 11) },
        openScanner = remember(navController) { NavigationAction(navController, 3) },
    )
}
