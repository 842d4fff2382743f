/*
 * Content state carrying an error message, printed as Error(error=...).
 */
package tv.state

import app.pelnomex.support.ContentState
import app.errors.ErrorMessage

data class ErrorState(val error: ErrorMessage): ContentState() {
    override fun toString(): String = "Error(error=$error)"
}
