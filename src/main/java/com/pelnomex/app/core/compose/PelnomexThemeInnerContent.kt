package com.pelnomex.app.core.compose

import androidx.compose.runtime.Composable

/** Shows [content] inside the indication provided by [PelnomexThemeIndicationContent]. */
class PelnomexThemeInnerContent(
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Adds nothing of its own; the indication comes from the enclosing provider.
        content()
    }
}
