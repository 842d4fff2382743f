/*
 * Inverts the shared Boolean each time it is invoked, so successive taps alternate between true
 * and false.
 */
package com.pelnomex.app.ui_profile.password

import androidx.compose.runtime.MutableState

internal class PasswordVisibilityToggle(
        private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
