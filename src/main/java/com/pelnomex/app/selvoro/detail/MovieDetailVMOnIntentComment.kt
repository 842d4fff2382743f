package com.pelnomex.app.selvoro.detail

import android.util.Log
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.core.feedback.FeedbackType
import com.pelnomex.app.selvoro.R
import app.event.RateCommentData
import app.event.ShowMessage as ShowFeedback
import comments.CommentInputHandler
import feedback.FeedbackMessage as FeedbackData
import feedback.ResourceFeedbackPayload as ResourceText
import feedback.errorMessageFor
import com.pelnomex.app.selvoro.detail.viewmodel.events.reportActionEvents

/**
 * Posts the typed comment. On success it reports WRITE_COMMENT, clears the input, shows a
 * confirmation and loads the page again, so the comment shows in its reviews. An error only
 * shows feedback, so the text stays for a retry.
 */
internal suspend fun MovieDetailVM.sendComment() {
    Log.i("movieDetailVM", "onIntent: OnSendCommentClick")
    val comment = movieDetailRepository.addComment(
        fileId = state.value.id,
        message = state.value.comment
    )
    if (comment.data != null) {
        reportActionEvents(MovieDetailActions.WRITE_COMMENT)
        CommentInputHandler.handle(this, "")
        sendAction(ShowFeedback(FeedbackData(FeedbackType.Success, ResourceText(R.string.comment_submitted))))
        fetchData(id, isMovie)
    }
    comment.error?.let {
        Log.i("AddComment", "Error: $it")
        sendAction(ShowFeedback(errorMessageFor(it)))
    }
}

/**
 * Works like sendComment but uses the rating sheet's text and reports no action. On success it
 * still clears the main comment input and loads the page again.
 */
internal suspend fun MovieDetailVM.sendRateComment(rateCommentData: RateCommentData) {
    val comment = movieDetailRepository.addComment(
        fileId = state.value.id,
        message = rateCommentData.comment
    )
    if (comment.data != null) {
        CommentInputHandler.handle(this, "")
        sendAction(ShowFeedback(FeedbackData(FeedbackType.Success, ResourceText(R.string.comment_submitted))))
        fetchData(id, isMovie)
    }
    comment.error?.let {
        Log.i("AddComment", "Error: $it")
        sendAction(ShowFeedback(errorMessageFor(it)))
    }
}
