package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Focus callback that copies isFocused into state, so composables reading state recompose on focus
 * changes.
 */
class FocusStateListener(
    private val state: MutableState<Boolean>,
    private val mode: Int
): (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Every mode stores the current focus flag in the state
        when(mode) {
            0 -> { state.value = focusState.isFocused }
            else -> { state.value = focusState.isFocused }
        }
    }
}
