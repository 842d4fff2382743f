/*
 * Holds an API call's data or error along with its raw bodies; it counts as successful whenever no
 * error is set.
 */
package result

import app.support.ApiError

data class BaseResult<out T>(
    val data: T? = null,
    val error: ApiError? = null,
    val body: String? = null,
    val errorBody: String? = null
) {
    val isSuccessful: Boolean
        get() = error == null
}
