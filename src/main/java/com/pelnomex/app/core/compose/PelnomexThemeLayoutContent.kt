package com.pelnomex.app.core.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import device.isTablet

/**
 * Content of [PelnomexTheme]: checks the device type, forces a right-to-left layout
 * direction and hands the rest on to [PelnomexThemeIndicationContent].
 */
class PelnomexThemeLayoutContent(
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val context = LocalContext.current
        // Computed here and passed down as a plain flag, so the content below does not read the
        // context itself.
        val isTablet = context.isTablet
        // Right-to-left applies to all content, whatever the device locale.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Rtl,
        ) {
            PelnomexThemeIndicationContent(
                isTablet = isTablet,
                content = content,
            ).invoke()
        }
    }
}
