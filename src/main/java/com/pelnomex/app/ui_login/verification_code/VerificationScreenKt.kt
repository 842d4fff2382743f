/*
 * Shows the code-entry screen. It runs the view model's side effects through to the navigation
 * callbacks and restarts the countdown when the screen first composes. It also hides the text
 * selection toolbar when the screen is torn down. The view model is built by Koin from
 * parentalCode, phoneNumber and token, in that order, which matches the order of its last three
 * constructor parameters.
 */
package com.pelnomex.app.ui_login.verification_code

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalTextToolbar
import events.ExitScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun VerificationScreen(
    token: String?, phoneNumber: String?, parentalCode: Int,
    viewModel: VerificationViewModel = koinViewModel { parametersOf(parentalCode, phoneNumber, token) },
    openProfile: (String?) -> Unit, onBack: () -> Unit, parentalOtpDone: () -> Unit
) {
    BackHandler { onBack() }
    LaunchedEffect(Unit) {
        // Collects for as long as the screen stays composed. Any effect other than the three
        // handled here is dropped without action.
        viewModel.actions.collect { effect ->
            when (effect) {
                is VerificationSideEffect.NavigateToProfile -> openProfile(effect.nextScreen)
                is ExitScreen -> onBack()
                is VerificationSideEffect.ParentalOTPIsDone -> parentalOtpDone()
                else -> {}
            }
        }
    }
    LaunchedEffect(Unit) {
        // The view model's init has already started a 120-second countdown. setTimer cancels that
        // job and starts over, so the countdown resets each time this effect runs on a new
        // composition.
        viewModel.setTimer(120_000L)
    }

    val toolbar = LocalTextToolbar.current
    // Keyed on the toolbar, so the hide happens when the screen leaves composition or when the
    // toolbar instance changes.
    DisposableEffect(toolbar) {
        onDispose { toolbar.hide() }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF2E2943), Color(0xFF272628))))
            .statusBarsPadding()
            .imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The whole form is one lazy item, so it can scroll when imePadding shrinks the space
        // above the keyboard.
        item { VerificationContent(parentalCode, token, viewModel) }
    }
}
