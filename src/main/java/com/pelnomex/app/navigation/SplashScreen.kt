package com.pelnomex.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.navigation2.NavigationAction
import app.navigation2.NavigationCallback
import com.pelnomex.app.ui.splash.SplashScreen as SplashContent

/** SplashRoute's content: hides the bottom bar and, on timeout, opens Home with Splash popped. */
@Composable
fun SplashScreen(
    navigateTo: NavigationCallback,
    changeBottomNavVisibility: (Boolean) -> Unit,
) {
    LaunchedEffect(Unit) { changeBottomNavVisibility(false) }
    val navController = navigateTo.navController
    SplashContent(
        onTimeout = remember(navController) { NavigationAction(navController, 15) }
    )
}
