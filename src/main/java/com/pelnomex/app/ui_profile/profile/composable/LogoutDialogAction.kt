/*
 * Wraps a callback and forwards every invoke to it unchanged.
 */
package com.pelnomex.app.ui_profile.profile.composable

class LogoutDialogAction(
    private val action: (() -> Unit)
) : (() -> Unit) {
    override fun invoke() {
        action.invoke()
    }
}
