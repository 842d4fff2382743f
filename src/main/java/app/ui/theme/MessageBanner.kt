package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.pelnomex.app.core.compose.feedback.MessageBannerType
import app.ui.compose2.ComposeContentLambda

@Suppress("FunctionName")
@Composable
fun MessageBanner(
    message: String,
    type: MessageBannerType,
    modifier: Modifier = Modifier,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    // Forces right-to-left, like the other feedback views here; a null actionLabel or onAction is
    // passed through as is.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        ComposeContentLambda(modifier, type, message, actionLabel, onAction, 1)()
    }
}
