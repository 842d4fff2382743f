package com.pelnomex.app.core.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/** Stores in [focusedState] whether the retry button currently has focus. */
class RetryViewFocusListener(
    private val focusedState: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Any draw code reading focusedState is invalidated by this write and redraws.
        focusedState.value = focusState.isFocused
    }
}
