/*
 * Sends the bug report held in the current MovieViewState and reacts to the result. It reads the
 * description and the selected issue items from state, appends the app version name, and passes an
 * IssueReport to movieDetailRepository. On success it shows a success message, logs the SEND
 * analytics action in a separate coroutine, closes the bottom sheet and clears both the report
 * form and the rate and comment data. On failure it shows one error message, preferring the
 * server's own text, then a connection message, then a generic one.
 */
@file:JvmName("OnReportButtonClickRequest")

package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent

import androidx.lifecycle.viewModelScope
import com.pelnomex.app.analytics.newMetrica.discovery.BugReportAction
import com.pelnomex.app.api_pelnomex.entity.IssueReport
import com.pelnomex.app.core.feedback.FeedbackType
import com.pelnomex.app.selvoro.R
import com.pelnomex.app.selvoro.detail.MovieDetailViewModel
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.BottomSheetType
import app.event.MovieViewState
import app.event.RateCommentData
import app.event.ShowMessage
import feedback.FeedbackMessage
import feedback.RawText
import feedback.ResourceFeedbackPayload
import feedback.isConnectionError
import kotlinx.coroutines.launch
import result.ErrorMessage

suspend fun MovieDetailViewModel.onReportButtonClick() {
    viewModelScope.launch {
        val versionName = networkMonitor.getVersionName()
        // The cast is unchecked, so state must already be a MovieViewState or this throws
        // ClassCastException.
        val bugReport = (state.value as MovieViewState).bugReport
        val fullDescription = "${bugReport.description}\n\nversion app: $versionName"

        // Only ticked items are sent, as their ids; with none ticked the issue code list is empty.
        val result = movieDetailRepository.sendIssueReport(
            IssueReport(
                programId = bugReport.movieId,
                issueCodes = bugReport.items.filter { it.isSelected }.map { it.id },
                userDescription = fullDescription
            )
        )

        result.mapSuspend {
            sendAction(
                ShowMessage(
                    FeedbackMessage(
                        type = FeedbackType.Success,
                        text = ResourceFeedbackPayload(R.string.bug_report_sent),
                    ),
                ),
            )
            // Analytics runs in its own coroutine so the state reset below does not wait for it.
            viewModelScope.launch {
                newMetricaAnalytics.reportBugReport(action = BugReportAction.SEND)
            }

            (state.value as MovieViewState).let { currentState ->
                val currentReport = currentState.bugReport
                // State is read again after the send, so changes made meanwhile are kept; items
                // keep their ids but all become unselected.
                state.value = currentState.copy(
                    bottomSheetType = BottomSheetType.NONE,
                    rateCommentData = RateCommentData(0f, "", false),
                    bugReport = currentReport.copy(
                        description = "",
                        items = currentReport.items.map { it.copy(isSelected = false) },
                    ),
                )
            }
        }

        result.error {
            val message = when {
                // Order matters: a server ErrorMessage shows its own text before the connection
                // check is tried.
                exception is ErrorMessage -> {
                    FeedbackMessage(FeedbackType.Error, RawText(exception.message))
                }

                // exception may be null; comparing with == true sends null to the generic failure
                // message.
                exception?.isConnectionError() == true -> {
                    FeedbackMessage(
                        FeedbackType.Error,
                        ResourceFeedbackPayload(com.pelnomex.app.core.R.string.feedback_error_connection),
                    )
                }

                else -> {
                    FeedbackMessage(
                        FeedbackType.Error,
                        ResourceFeedbackPayload(R.string.bug_report_failed),
                    )
                }
            }

            sendAction(ShowMessage(message))
        }
    }
}
