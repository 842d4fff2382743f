package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelnomex.app.core.R
import com.pelnomex.app.core.compose.feedback.ErrorStateIcon
import com.pelnomex.app.core.feedback.PageError

/**
 * Full-page error state with a retry action.
 *
 * Shows the no-connection variant for [PageError.NoConnection] and the
 * generic warning variant for every other [error].
 */
@Composable
fun PageErrorStateView(
    error: PageError,
    onRetry: () -> Unit,
    modifier: Modifier,
) {
    // Only NoConnection gets its own icon and strings; every other PageError shares the warning
    // variant.
    val isNoConnection = error == PageError.NoConnection
    // takeIf returns null unless isNoConnection, so the elvis falls back to the load-error
    // strings.
    ErrorStateView(
        icon = if (isNoConnection) ErrorStateIcon.NoConnection else ErrorStateIcon.Warning,
        title = stringResource(R.string.page_error_no_connection_title.takeIf { isNoConnection } ?: R.string.page_load_error_title),
        message = stringResource(R.string.page_error_no_connection_message.takeIf { isNoConnection } ?: R.string.page_load_error_message),
        actionLabel = stringResource(R.string.retry_play),
        onAction = onRetry,
        modifier = modifier,
    )
}
