package com.pelnomex.app.tvlogin.screens.verify

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

/**
 * Suspends while collecting events, so it lasts as long as the calling coroutine does.
 */
suspend fun verifyScreenFocus(focusRequester: FocusRequester, viewModel: VerifyViewModel, onFinishActivity: (Boolean) -> Unit, focusManager: FocusManager) {
    focusRequester.requestFocus()
    viewModel.events.collect { event ->
        when (event) {
            is VerifyEvent.FailedVerify -> {
                if (event.shouldMoveFailedIconToTextField) {
                    focusManager.moveFocus(FocusDirection.Next)
                } else {
                    // Failures not flagged for the text field send focus back to focusRequester.
                    focusRequester.requestFocus()
                }
            }
            is VerifyEvent.FinishActivity -> onFinishActivity(false)
            else -> Unit
        }
    }
}
