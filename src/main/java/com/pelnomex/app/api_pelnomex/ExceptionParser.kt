package com.pelnomex.app.api_pelnomex

import feedback.FeedbackMessage
import feedback.exceptionMessageFor

/** Turns a failed request's exception into what the screens show. */
object ExceptionParser {

    /** A connection failure or the generic error, as feedback.exceptionMessageFor decides. */
    fun toFeedbackMessage(cause: Throwable): FeedbackMessage =
        exceptionMessageFor(cause as? Exception ?: Exception(cause))

    fun getErrorMessage(error: Throwable): String = error.message ?: error.javaClass.simpleName
}
