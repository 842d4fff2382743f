/*
 * Submits one comment for the view model's movie and reports the outcome back through the view
 * model. A result without data, or a thrown exception, becomes an error message. Success records
 * an analytics action, empties the draft and shows a success message, and isFetching is cleared on
 * every exit.
 */
package com.pelnomex.app.selvoro.comments

import android.util.Log
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.core.feedback.FeedbackType
import com.pelnomex.app.selvoro.R
import app.selvoro.comments.ShowMessage
import comments.CommentsIntent
import feedback.FeedbackMessage
import feedback.ResourceFeedbackPayload
import feedback.errorMessageFor
import feedback.exceptionMessageFor
import java.util.concurrent.CancellationException

class AddCommentAction(private val viewModel: CommentsVM, private val comment: String) {

    suspend fun run() {
        try {
            // The movie id is sent as fileId and the raw comment text as message.
            val result = viewModel.repository.addComment(
                fileId = viewModel.movieId,
                message = comment
            )
            // A null data field counts as failure even when nothing was thrown, and this early
            // return still runs the finally block.
            if (result.data == null) {
                Log.i("AddComment", "Error: ${result.error}")
                viewModel.sendAction(ShowMessage(errorMessageFor(result.error)))
                return
            }
            val action = MovieDetailActions.WRITE_COMMENT.action
            viewModel.analyticsTracker.reportProgramAction(viewModel.movieName, action)
            // The draft is cleared with the same intent the text field sends on each edit.
            viewModel.onIntent(CommentsIntent.OnAddCommentChange(""))
            viewModel.sendAction(
                ShowMessage(
                    FeedbackMessage(
                        type = FeedbackType.Success,
                        text = ResourceFeedbackPayload(R.string.comment_submitted)
                    )
                )
            )
        } catch (throwable: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of showing an error banner.
            if (throwable is CancellationException) throw throwable
            viewModel.sendAction(ShowMessage(exceptionMessageFor(throwable)))
        } finally {
            viewModel.isFetching = false
        }

    }

}
