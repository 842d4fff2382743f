/*
 * Converts an ApiError into a VMErrorMessage, using its message or a fallback string resource.
 */
package app.errors

import app.support.ApiError
import com.pelnomex.app.core.R

fun ApiError.toErrorMessage() = when (this) {
    is result.ErrorMessage ->
        VMErrorMessage(this.message)
    else ->
        VMErrorMessage(errorRef = R.string.elseError)
}
