package app.event

import app.pelnomex.support.ContentState
import app.errors.ErrorMessage

/**
 * Failure content state; keeps the error message alongside both body strings.
 */
data class ErrorState(
    val message: ErrorMessage,
    val body: String,
    val errorBody: String
) : ContentState() {

    // Rendered under the state's short name "Error"
    override fun toString(): String =
        "Error(message=$message, body=$body, errorBody=$errorBody)"
}
