package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.pelnomex.app.core.compose.feedback.ErrorStateIcon

/**
 * Error state with an icon, title, message and an action button.
 *
 * The content is always laid out right-to-left, whatever layout direction
 * the caller provides.
 */
@Composable
fun ErrorStateView(
    icon: ErrorStateIcon,
    title: String,
    message: String,
    actionLabel: String,
    onAction: () -> Unit,
    modifier: Modifier,
) {
    // Providing the local here overrides any inherited direction, so even a left-to-right caller
    // gets right-to-left icon, text and button order.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        dataScope(modifier = modifier, icon = icon, title = title, message = message, actionLabel = actionLabel, onAction = onAction)
    }
}
