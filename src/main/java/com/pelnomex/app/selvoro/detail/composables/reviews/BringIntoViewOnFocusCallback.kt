/*
 * Focus callback that launches a coroutine in the given scope whenever focus is gained, asking the
 * requester to bring its target into view. Losing focus does nothing.
 */
package com.pelnomex.app.selvoro.detail.composables.reviews

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BringIntoViewOnFocusCallback(
    private val scope: CoroutineScope,
    private val bringIntoViewRequester: BringIntoViewRequester
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // bringIntoView suspends, so it needs a coroutine.
        if (focusState.isFocused) scope.launch {
            bringIntoViewRequester.bringIntoView()
        }
    }
}
