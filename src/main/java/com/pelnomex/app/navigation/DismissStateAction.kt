/*
 * Sets the shared boolean state to false when invoked, hiding whatever that state controls.
 */
package com.pelnomex.app.navigation

import androidx.compose.runtime.MutableState

internal class DismissStateAction(
    private val state: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
