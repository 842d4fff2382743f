/*
 * Focuses the code field, then collects the view model's actions until the calling coroutine ends
 * or the flow completes: a failed verification refocuses the field, and a successful login reports
 * true.
 */
package com.pelnomex.app.tvlogin.screens.verify

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import contract.LoginSucceeded
import contract.VerifyFailed

suspend fun verifyScreenFocus(focusRequester: FocusRequester, viewModel: VerifyViewModel, onFinishActivity: (Boolean) -> Unit, focusManager: FocusManager) {
    focusRequester.requestFocus()
    viewModel.actions.collect { event ->
        when (event) {
            // A refused code sends focus back to the code field.
            VerifyFailed -> focusRequester.requestFocus()
            is LoginSucceeded -> onFinishActivity(true)
            else -> Unit
        }
    }
}
