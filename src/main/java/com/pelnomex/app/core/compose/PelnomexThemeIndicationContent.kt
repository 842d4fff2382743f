package com.pelnomex.app.core.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import indication.AppIndication

/**
 * Provides the app's own indication when [isTablet] is set; otherwise the content is
 * shown with the default indication.
 */
class PelnomexThemeIndicationContent(
    private val isTablet: Boolean,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only tablets get AppIndication and the inner wrapper. Other devices show the content
        // with whatever indication is inherited.
        if (isTablet) {
            CompositionLocalProvider(
                LocalIndication provides AppIndication,
            ) {
                PelnomexThemeInnerContent(
                    content = content,
                ).invoke()
            }
        } else {
            // No provider and no inner wrapper on this branch.
            content()
        }
    }
}
