/*
 * Immutable verify-screen state: token, number, entered code and timer value.
 */
package app.verify

import app.errors.UiState

data class VerifyViewState(
    val token: String,
    val number: String,
    val code: String,
    val timer: Long
) : UiState
