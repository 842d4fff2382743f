/*
 * Collects viewState and hands each VerificationAction to its callback; the call suspends while
 * collecting, so run it in its own coroutine.
 */
package com.pelnomex.app.ui_login.verification_code

suspend fun VerificationViewModel.subscribeCollectEffect(
    onCodeCleared: (isNeedGoNext: Boolean) -> Unit,
    onResent: () -> Unit,
    onCheckCode: () -> Unit,
) {
    viewState.collect { action ->
        when (action) {
            is VerificationAction.ResendSmsFinished -> onResent()
            is VerificationAction.RequestCheckApiFinished -> onCheckCode()
            is VerificationAction.ClearCode -> onCodeCleared(action.isNeedGoNext)
        }
    }
}
