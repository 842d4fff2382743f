package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Inline error with a title and a message, always laid out right-to-left.
 */
@Composable
fun InlineErrorMessage(
    title: String,
    message: String,
    modifier: Modifier,
) {
    // Right-to-left is provided here rather than inherited, so the caller's layout direction never
    // reaches the title and message.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        SearchSectionComposable(modifier = modifier, title = title, message = message)
    }
}
