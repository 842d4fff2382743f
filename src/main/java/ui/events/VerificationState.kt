package ui.events

import app.errors.UiState
import com.pelnomex.app.ui_login.composable.VerificationError

/** State of the code screen: the register token, the code, the resend timer in milliseconds. */
data class VerificationState(
    val token: String,
    val code: String,
    val timeout: Long,
    val error: VerificationError,
    val isLoading: Boolean,
) : UiState
