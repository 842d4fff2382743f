/*
 * An ApiError that wraps an exception and prints it as Unknown(exception=...).
 */
package result

import app.support.ApiError

data class UnknownFailure(val exception: Exception) : ApiError() {

    override fun toString(): String = "Unknown(exception=$exception)"
}
