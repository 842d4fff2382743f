/*
 * Shows the TV login screen as a centered lazy column holding a QR code built from the view model,
 * one text row per instruction resource, and an enter-number button. One effect collects the view
 * model's action events and hands them to the caller's callbacks, and a second effect moves focus
 * to the button. The shared focus requester links the two parts: the button's modifier attaches
 * it, and the focus effect then uses it.
 */
package com.pelnomex.app.tvlogin.screens.mainScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import com.pelnomex.app.tvLogin.R
import org.koin.compose.viewmodel.koinViewModel

/**
 * The order of this list is the order of the instruction rows on screen.
 */
val loginInstructions: List<Int> = listOf(R.string.loginInstruction, R.string.loginInstruction2, R.string.loginInstruction3)

@Composable
fun MainLoginScreen(
    modifier: Modifier,
    viewModel: MainLoginViewModel = koinViewModel(),
    onEnterNumberClick: () -> Unit,
    onFinishActivity: (Boolean) -> Unit
) {
    // Reacts to one-off events sent by the view model
    LaunchedEffect(Unit) {
        viewModel.actions.collect { event ->
            when (event) {
                is MainLoginEvent.EnterNumber -> onEnterNumberClick()
                is MainLoginEvent.FinishActivity -> onFinishActivity(event.isLoggedIn)
            }
        }
    }
    val focusRequester = remember { FocusRequester() }
    // Survives recreation so the initial focus is requested only once
    val focusState = rememberSaveable { mutableStateOf(false) }
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            LoginQrCode(viewModel)
        }
        items(loginInstructions) { instruction ->
            TvLoginInstructionText(stringResource(instruction))
        }
        item {
            EnterNumberButton(onEnterNumberClick, Modifier.focusRequester(focusRequester))
        }
    }
    // Effects start after composition is applied, so the requester is already bound to the button
    // by the time focus is requested here.
    LaunchedEffect(Unit) {
        if (!focusState.value) {
            focusRequester.requestFocus()
            focusState.value = true
        }
    }
}
