/*
 * Shows the phone-number entry screen as a gradient-backed lazy list, reports a login "open" event
 * once, and turns the view model's one-off actions into navigation callbacks. A privacy action
 * calls onPrivacyAndPolicyClick, and a verification action calls onSubmitClick with the current
 * number and the action's token and flag. Back presses go to the view model as OnBackClick before
 * the caller's onBackClick runs, and the text toolbar is hidden when the screen leaves
 * composition.
 */
package com.pelnomex.app.ui_login.enter_number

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
import enternumber.OnBackClick
import r3.OpenVerificationScreen
import r3.ScreenEvent
import io.appmetrica.analytics.AppMetrica
import logging.AppLog
import org.koin.androidx.compose.koinViewModel

@Composable
fun EnterNumberScreen(
    viewModel: EnterNumberViewModel = koinViewModel(),
    onSubmitClick: (number: String, token: String, isRepeatNumber: Boolean) -> Unit,
    onPrivacyAndPolicyClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // Keyed on Unit, so the report and the collection start once per entry into composition, not
    // on each recomposition; collect suspends for the effect's lifetime, so the report has to come
    // before it.
    LaunchedEffect(Unit) {
        val attributes = HashMap<String, Any>()
        attributes["action"] = "open"
        attributes["data"] = "n/a"
        // A failed analytics report must not break the screen
        runCatching { AppMetrica.reportEvent("login", attributes) }
            .onFailure { AppLog.trace("login") }
        // The number passed on is read from state when the action arrives, not carried in the
        // action.
        viewModel.actions.collect { action ->
            when (action) {
                ScreenEvent.PrivacyAndPolicy -> onPrivacyAndPolicyClick()
                is OpenVerificationScreen -> onSubmitClick(
                    viewModel.state.value.number,
                    action.token,
                    action.isRepeatNumber
                )

                else -> Unit
            }
        }
    }

    // The view model hears OnBackClick first, so its back report is launched before the caller
    // navigates away.
    BackHandler {
        viewModel.onIntent(OnBackClick)
        onBackClick()
    }

    val clipboardManager = LocalTextToolbar.current
    // Keyed on the toolbar instance; onDispose hides it so a copy/paste toolbar does not stay on
    // screen after the screen leaves or the instance changes.
    DisposableEffect(clipboardManager) {
        onDispose {
            clipboardManager.hide()
        }
    }

    // statusBarsPadding keeps content below the status bar and imePadding keeps the list above the
    // soft keyboard.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF2E2943),
                        Color(0xFF272628),
                    ),
                )
            )
            .statusBarsPadding()
            .imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The list items are built by enterNumberListContent from this same view model instance.
        enterNumberListContent(
            viewModel = viewModel,
        )
    }
}
