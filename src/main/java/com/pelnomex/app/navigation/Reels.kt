package com.pelnomex.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.navigation2.NavigationAction
import app.navigation2.NavigationCallback
import com.pelnomex.app.ui_reels.ReelsScreen
import org.koin.androidx.compose.koinViewModel

/** ReelsRoute's screen: the full-screen reels feed (no bottom bar), whose back pops the graph (NavigationAction 12). */
@Composable
fun Reels(
    navigateTo: NavigationCallback,
    changeBottomNavVisibility: (Boolean) -> Unit,
) {
    LaunchedEffect(Unit) { changeBottomNavVisibility(false) }
    val navController = navigateTo.navController
    ReelsScreen(
        viewModel = koinViewModel(),
        onBack = remember(navController) { NavigationAction(navController, 12) },
    )
}
