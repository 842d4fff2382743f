/*
 * Collects profile actions from a flow and turns each one into a constructor-supplied callback, an
 * activity launch or a message banner. Only the account and parental-control actions use their
 * payloads; the rest just trigger a callback. The context serves both to start the login screen
 * and to show messages through the banner state.
 */
package app.profile.event

import android.content.Context
import android.content.Intent
import app.ui.theme.MessageBannerState
import com.pelnomex.app.core.compose.feedback.showMessage
import contract.NavigateToChangePassword
import contract.NavigateToDownload
import contract.NavigateToPlayed
import contract.NavigateToPlaylist
import contract.OpenScanner
import contract.OpenSupport
import kotlinx.coroutines.flow.FlowCollector

class ProfileEventCollector(
    val onRetry: () -> Unit,
    val onSubmitAccount: (String, String, String) -> Unit,
    val onOpenLogin: () -> Unit,
    val onParentalControl: () -> Unit,
    val onSupport: () -> Unit,
    val onFeedback: () -> Unit,
    val onClose: () -> Unit,
    val context: Context,
    val feedbackHost: MessageBannerState
) : FlowCollector<ProfileAction> {

    override suspend fun emit(value: ProfileAction) {
        when (value) {
            is NavigateToChangePassword -> onRetry()
            is OpenCompleteAccountScreen -> {
                // Empty fields become the marker "!@#empty", so the callback never receives an
                // empty string.
                val fullName = value.fullName.ifEmpty { "!@#empty" }
                val email = value.email.ifEmpty { "!@#empty" }
                val number = value.number.ifEmpty { "!@#empty" }
                onSubmitAccount(fullName, email, number)
            }

            is OpenLoginForParentalControl -> {
                // Starts the login screen by class name and passes the parental-control type and
                // the selected code as extras.
                val intent = Intent().setClassName(context, "com.pelnomex.app.ui_login.LoginActivity")
                intent.flags = 276824064
                intent.putExtra("type", "ParentalControl")
                intent.putExtra("selectedCode", value.selectedCode)
                context.startActivity(intent)
            }

            is NavigateToDownload -> onOpenLogin()
            is NavigateToPlayed -> onParentalControl()
            is NavigateToPlaylist -> onSupport()
            // These two actions are matched by equality rather than by type.
            OpenSupport -> onFeedback()
            OpenScanner -> onClose()
            is ShowParentalControlMessage -> feedbackHost.showMessage(value.message, context)
        }
    }
}
