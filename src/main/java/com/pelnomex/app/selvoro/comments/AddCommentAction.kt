package com.pelnomex.app.selvoro.comments

import android.util.Log
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.core.feedback.FeedbackType
import com.pelnomex.app.selvoro.R
import comments.CommentsAction
import comments.CommentsIntent
import feedback.FeedbackMessage
import feedback.ResourceFeedbackPayload
import feedback.errorMessageFor
import feedback.exceptionMessageFor
import java.util.concurrent.CancellationException

class AddCommentAction(private val viewModel: CommentsVM, private val comment: String) {

    /**
     * On every exit path (early return, success, exception or cancellation), the finally block
     * resets isFetching.
     */
    suspend fun run() {
        try {
            val result = viewModel.repository.addComment(
                movieId = viewModel.movieId,
                comment = comment
            )
            // A null data means the add failed. Returning here skips analytics and leaves the
            // typed comment in place so it can be resent.
            if (result.data == null) {
                Log.i("AddComment", "Error: ${result.error}")
                viewModel.sendAction(CommentsAction.ShowMessage(result.error.errorMessageFor()))
                return
            }
            val action = MovieDetailActions.WRITE_COMMENT.action
            viewModel.analyticsTracker.reportProgramAction(viewModel.movieName, action)
            // The input is cleared only after the server accepted the comment.
            viewModel.onIntent(CommentsIntent.OnAddCommentChange(""))
            viewModel.sendAction(
                CommentsAction.ShowMessage(
                    FeedbackMessage(
                        type = FeedbackType.Success,
                        payload = ResourceFeedbackPayload(R.string.comment_submitted)
                    )
                )
            )
        } catch (throwable: Exception) {
            // Cancellation is rethrown so the coroutine actually stops instead of showing an error
            // banner. Kotlin's CancellationException is an alias of this type.
            if (throwable is CancellationException) throw throwable
            viewModel.sendAction(CommentsAction.ShowMessage(throwable.exceptionMessageFor()))
        } finally {
            viewModel.isFetching = false
        }

    }

}
