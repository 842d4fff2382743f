/*
 * Immutable state for number entry: the current number, error, last entered number (nullable),
 * last token and loading flag.
 */
package r3

import app.errors.UiState
import com.pelnomex.app.ui_login.composable.EnterNumberError

data class ViewState(
    val number: String,
    val hasError: EnterNumberError,
    val lastNumberEntered: String?,
    val lastToken: String,
    val isLoading: Boolean
) : UiState
