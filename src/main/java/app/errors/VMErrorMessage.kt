/*
 * Carries an error as literal text or a string resource id, both optional.
 */
package app.errors

data class VMErrorMessage(
    val errorMessage: String? = null, val errorRef: Int? = null
)
