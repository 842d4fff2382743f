/*
 * Draws the shared submit button with a modifier, its SubmitButtonData (imported as TextResource)
 * and a click callback, forwarded unchanged as onSubmitButtonClick.
 */
package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.SubmitButton
import app.ui.compose.SubmitButtonData as TextResource

// Re-runs SubmitButton with the same arguments when its scope recomposes.
internal class SubmitButtonContent(
    private val modifier: Modifier,
    private val textResource: TextResource,
    private val onClick: () -> Unit
) {

    @Composable
    operator fun invoke() {
        SubmitButton(modifier = modifier, data = textResource, onSubmitButtonClick = onClick)
    }
}
