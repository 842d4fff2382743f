package com.pelnomex.app.selvoro.detail

import android.util.Log
import com.pelnomex.app.analytics.newMetrica.discovery.MovieDetailActions
import com.pelnomex.app.core.feedback.FeedbackType
import com.pelnomex.app.selvoro.R
import app.event.RateCommentData
import com.pelnomex.app.selvoro.detail.viewmodel.mvi.ShowFeedback

/**
 * Posts the typed comment. On success it reports WRITE_COMMENT, clears the input and shows a
 * confirmation. An error only shows feedback, so the text stays for a retry.
 */
internal suspend fun MovieDetailVM.sendComment() {
    Log.i("movieDetailVM", "onIntent: OnSendCommentClick")
    val comment = movieDetailRepository.addComment(
        contentId = state.value.id,
        message = state.value.comment
    )
    if (comment.data != null) {
        processIntent(
            MovieDetailActionEvent(MovieDetailActions.WRITE_COMMENT)
        )
        updateComment("")
        sendEffect(ShowFeedback(FeedbackData(FeedbackType.Success, ResourceText(R.string.comment_submitted))))
    }
    comment.error?.let {
        Log.i("AddComment", "Error: $it")
        sendEffect(ShowFeedback(it.toFeedback()))
    }
}

/**
 * Works like sendComment but uses the rating sheet's text and reports no action. On success it
 * still clears the main comment input.
 */
internal suspend fun MovieDetailVM.sendRateComment(rateCommentData: RateCommentData) {
    val comment = movieDetailRepository.addComment(
        contentId = state.value.id,
        message = rateCommentData.comment
    )
    if (comment.data != null) {
        updateComment("")
        sendEffect(ShowFeedback(FeedbackData(FeedbackType.Success, ResourceText(R.string.comment_submitted))))
    }
    comment.error?.let {
        Log.i("AddComment", "Error: $it")
        sendEffect(ShowFeedback(it.toFeedback()))
    }
}
