package com.pelnomex.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.navigation2.NavigationCallback
import com.pelnomex.app.ui_profile.screens.scanner.ScannerScreen

/** ScannerRoute's content: the TV-code scanner; back, or an accepted code, returns to the profile. */
@Composable
fun Scanner(
    navigateTo: NavigationCallback,
    changeBottomNavVisibility: (Boolean) -> Unit,
) {
    LaunchedEffect(Unit) { changeBottomNavVisibility(false) }
    val navController = navigateTo.navController
    ScannerScreen(
        modifier = Modifier,
        onBackClick = { navController.navigateUp() },
        onDone = { navController.navigateUp() },
    )
}
