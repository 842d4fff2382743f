/*
 * Focus callback that copies isFocused into the flag the matching draw overlay reads, so focus
 * changes repaint the tint.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class PelnomexSwitchFocusListener(
    private val focusedState: MutableState<Boolean>
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        focusedState.value = focusState.isFocused
    }
}
