/*
 * Builds the main screen around one remembered NavController that Sentry observes, a saveable
 * click flag, and the app theme. The flag is shared by the bottom-nav binding, the launch effect
 * and the content. The activity overload takes the rate manager and SharedViewModel from Koin,
 * turns onDismiss into clearing keepSplash, and draws RateDialog after the launch tracker's
 * callback sets showDialog.
 */
package com.pelnomex.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.compose.rememberNavController
import app.ui.theme.MessageBannerState
import io.sentry.compose.withSentryObservableEffect
import rate.NavController2
import app.ui.theme2.PelnomexTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.profile.event.ComposeCallbackLambda
import app.ui.rate.RateDialog
import app.ui.compose2.ComposeContentLambda
import com.pelnomex.app.navigation.bindBottomNavVisibility
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun MobileMainScreen(
    rateManager: NavController2,
    sharedViewModel: SharedViewModel,
    onDismiss: () -> Unit,
    messageBannerState: MessageBannerState,
) {
    val navController = rememberNavController()
    navController.withSentryObservableEffect()

    // rememberSaveable keeps the bottom bar's visibility across recreation such as rotation.
    val click = rememberSaveable { mutableStateOf(false) }
    navController.bindBottomNavVisibility(click)

    // Keyed on Unit, so the effect runs once when the screen enters composition and is not
    // restarted by recomposition.
    LaunchedEffect(Unit) {
        MobileMainScreenEffect(onDismiss, navController, click).run()
    }
    PelnomexTheme() {
        ComposeContentLambda(
            click,
            navController,
            sharedViewModel,
            rateManager,
            messageBannerState,
            0
        )()
    }
}

/**
 * MainActivity's content: the main screen, which releases the splash, and the rate dialog that
 * the launch tracker asks for on the third launch.
 */
@Composable
fun MobileMainScreen(activity: MainActivity, keepSplash: MutableState<Boolean>) {
    val showDialog = remember { mutableStateOf(false) }
    // Runs on every recomposition; the callback only sets showDialog to true.
    activity.appLaunchTracker.value.setShowRate { showDialog.value = true }
    MobileMainScreen(koinInject(), koinViewModel(), { keepSplash.value = false }, activity.eventBus)
    // Reading showDialog here makes the composable recompose and show the dialog once the callback
    // fires.
    if (showDialog.value) {
        RateDialog(onButtonClick = ComposeCallbackLambda(activity, showDialog, 17)::invoke)
    }
}
