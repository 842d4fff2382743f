package com.pelnomex.app.core.compose

import androidx.compose.runtime.Composable
import app.ui.theme2.PelnomexTheme

/** Calls [PelnomexTheme] again with the same [content] on recomposition. */
class PelnomexThemeRestart(
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reuses the stored content, so a restart shows the same UI.
        PelnomexTheme(content)
    }
}
