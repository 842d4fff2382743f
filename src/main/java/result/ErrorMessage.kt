/*
 * An ApiError that carries a plain message and prints it as Pelnomex(message=...).
 */
package result

import app.support.ApiError

data class ErrorMessage(val message: String) : ApiError() {

    override fun toString(): String = "Pelnomex(message=$message)"
}
