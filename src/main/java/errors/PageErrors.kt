package errors

import app.support.ApiError
import com.pelnomex.app.core.feedback.PageError
import java.io.IOException
import result.UnknownFailure

/** A failed request whose cause is an I/O failure shows the no-connection page; any other the generic one. */
fun toPageError(error: ApiError?): PageError =
    if (error is UnknownFailure && error.exception is IOException) PageError.NoConnection else PageError.Generic
