/*
 * Draws the one trailing item of the parental-control list, chosen by state.status. NoConnection
 * and Failed show an error view, Loaded shows a 24 spacer and then the submit button, and any
 * other status draws nothing. Both branches call the same onAction, so the caller decides whether
 * it retries or confirms. ParentalListLambda passes onRetry for the error states and onConfirm for
 * Loaded.
 */
package app.parental.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.chips.primaryButton
import com.pelnomex.app.ui_profile.R
import com.pelnomex.app.ui_profile.screens.profile.composable.ParentalListStatus
import layout.spacer

// Shows the error view for a failed load, or the submit button below the loaded options.
class ParentalItemLambda(
    private val onAction: () -> Unit,
    private val state: ParentalControlData,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (state.status) {
            ParentalListStatus.NoConnection,
            ParentalListStatus.Failed,
            -> {
                // The two error statuses differ only in this flag. NoConnection gets the
                // no-connection icon, title and message, while Failed gets the warning icon and
                // the load-error texts. The action label is the same retry string for both.
                val noConnection = state.status == ParentalListStatus.NoConnection
                app.ui.theme.ErrorStateView(
                    icon = if (noConnection) com.pelnomex.app.core.compose.feedback.ErrorStateIcon.NoConnection else com.pelnomex.app.core.compose.feedback.ErrorStateIcon.Warning,
                    title = stringResource(if (noConnection) R.string.parental_error_no_connection_title else R.string.parental_error_load_title),
                    message = stringResource(if (noConnection) R.string.parental_error_no_connection_message else R.string.parental_error_load_message),
                    actionLabel = stringResource(com.pelnomex.app.core.R.string.retry_play),
                    onAction = onAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp)
                        .testTag("profile_parental_error"),
                )
            }

            // This branch is reached only after the option rows have been emitted, so the spacer
            // and button sit below them.
            ParentalListStatus.Loaded -> {
                spacer(24, Modifier)
                val testTag = "profile_parental_confirm"
                val buttonModifier = Modifier
                    .fillMaxWidth()
                    .testTag(tag = testTag)
                val primaryText = stringResource(R.string.parental_control_submit)
                // The button is enabled once any option is chosen. The check is against null, so
                // selectedIndex 0 still enables it.
                val enabled = state.selectedIndex != null
                primaryButton(
                    modifier = buttonModifier,
                    primaryText = primaryText,
                    enabled = enabled,
                    onClick = onAction,
                )
            }

            else -> Unit
        }
    }
}
