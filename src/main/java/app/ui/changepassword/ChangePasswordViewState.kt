/*
 * Immutable state of the change-password form: three password texts plus error and loading flags.
 */
package app.ui.changepassword

import app.errors.UiState

data class ChangePasswordViewState(
    val currentPassword: String,
    val newPassword: String,
    val confirmPassword: String,
    val isError: Boolean,
    val isLoading: Boolean,
) : UiState
