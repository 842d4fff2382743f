/*
 * Maps API errors and exceptions to error messages: connection text for I/O failures, generic text
 * otherwise.
 */
package feedback

import app.support.ApiError
import com.pelnomex.app.core.R
import com.pelnomex.app.core.feedback.FeedbackType
import feedback.ResourceFeedbackPayload as ResourceText
import result.UnknownFailure
import java.io.IOException

/**
 * True only for an UnknownFailure whose wrapped exception is an IOException.
 */
fun ApiError.isConnectionError(): Boolean =
    this is UnknownFailure && exception is IOException

/**
 * A null error compares as not true, so it gets the generic text.
 */
fun errorMessageFor(e: ApiError?): FeedbackMessage {
    val text = if (e?.isConnectionError() == true) R.string.feedback_error_connection
               else R.string.feedback_error_generic
    return FeedbackMessage(FeedbackType.Error, ResourceText(text))
}

fun exceptionMessageFor(e: Exception): FeedbackMessage {
    val text = if (e is IOException) R.string.feedback_error_connection
               else R.string.feedback_error_generic
    return FeedbackMessage(FeedbackType.Error, ResourceText(text))
}
