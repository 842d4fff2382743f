/*
 * Renders the enter-number screen with every callback doing nothing, so it draws without any login
 * logic.
 */
package com.pelnomex.app.ui_login.enter_number

import androidx.compose.runtime.Composable

@Composable
internal fun EnterNumberPreviewContent() {
    EnterNumberScreen(
        onSubmitClick = ::NoOpStringAction,
        onPrivacyAndPolicyClick = ::NoOpAction,
        onBackClick = ::NoOpAction,
    )
}
