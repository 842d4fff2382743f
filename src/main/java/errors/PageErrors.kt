package errors

import app.support.ApiError
import com.pelnomex.app.core.feedback.PageError
import java.io.IOException
import result.UnknownFailure

/** The page error for a failed load: no connection when the request could not reach the server. */
fun toPageError(error: ApiError?): PageError =
    if (error is UnknownFailure && error.exception is IOException) PageError.NoConnection
    else PageError.Generic
