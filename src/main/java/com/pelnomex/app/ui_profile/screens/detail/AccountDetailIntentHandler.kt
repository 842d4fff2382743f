/*
 * Saves the profile edit held in the view model's state by sending the full name and email to the
 * repository. A 200 response stores the returned name, email and mobile number through the view
 * model's utils and then emits CloseEvent. Any other response, or a thrown exception, is turned
 * into a ShowError action instead.
 */
package com.pelnomex.app.ui_profile.screens.detail

import app.account.CloseEvent
import app.account.ShowError
import com.pelnomex.app.api_pelnomex.ExceptionParser
import com.pelnomex.app.core.R
import com.pelnomex.app.core.feedback.FeedbackType
import feedback.FeedbackMessage
import feedback.RawText
import feedback.ResourceFeedbackPayload

class AccountDetailIntentHandler(private val viewModel: AccountDetailViewModel) {
    suspend fun run() {
        // State is read once before the call, so edits made while the request is in flight are not
        // sent.
        val currentState = viewModel.state.value

        try {
            val response = viewModel.repository.updateProfile(
                currentState.fullName,
                currentState.email
            )

            if (response.code != 200) {
                // A blank message counts as none, so a message of "  " falls back to the generic
                // string resource.
                val errorMessageText = response.message?.takeIf { it.isNotBlank() }

                val feedbackMessage = errorMessageText?.let {
                    FeedbackMessage(
                        type = FeedbackType.Error,
                        text = RawText(it),
                    )
                } ?: FeedbackMessage(
                    type = FeedbackType.Error,
                    text = ResourceFeedbackPayload(R.string.feedback_error_generic),
                )

                viewModel.sendAction(
                    ShowError(feedbackMessage),
                )

                return
            }

            // Success
            val update = response.data!!

            viewModel.utils.saveString(
                "ProfileFullName",
                update.fullName,
            )

            // The new email wins over the current one; when both are null, the stored email is
            // left as it was.
            val sessionEmail = update.newEmail ?: update.email

            sessionEmail?.let {
                viewModel.utils.saveString("ProfileEmail", it)
            }

            viewModel.utils.saveString(
                "ProfileMobileNumber",
                update.mobileNumber,
            )

            viewModel.sendAction(CloseEvent)

        } catch (cause: Throwable) {
            val feedbackMessage = ExceptionParser.toFeedbackMessage(cause)

            viewModel.sendAction(
                ShowError(feedbackMessage),
            )
        } finally {
            // Runs after success, error return and exception alike, and copies the latest state so
            // that other fields changed meanwhile are kept.
            viewModel.state.value = viewModel.state.value.copy(isSaving = false)
        }
    }
}
