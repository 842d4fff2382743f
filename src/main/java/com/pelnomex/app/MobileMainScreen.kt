package com.pelnomex.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.compose.rememberNavController
import app.ui.theme.MessageBannerState
import io.sentry.compose.withSentryObservableEffect
import rating.NavController2
import app.ui.theme2.PelnomexTheme

@Composable
fun MobileMainScreen(
    rateManager: NavController2,
    sharedViewModel: SharedViewModel,
    onDismiss: () -> Unit,
    messageBannerState: MessageBannerState,
) {
    val navController = rememberNavController()
    // Sentry observes navigation through this controller.
    navController.withSentryObservableEffect()

    // rememberSaveable keeps a pending click across recreation such as rotation.
    val click = rememberSaveable { mutableStateOf<ClickAction?>(null) }

    // Keyed on Unit, so this runs once while the screen stays in composition and is cancelled when
    // the screen leaves.
    LaunchedEffect(Unit) {
        mobileMainScreenEffect(onDismiss, navController, click)
    }
    PelnomexTheme() {
        ComposeContentLambda(
            click = click,
            mobileNavController = navController,
            sharedViewModel,
            rateManager,
            messageBannerState
        )
    }
}
