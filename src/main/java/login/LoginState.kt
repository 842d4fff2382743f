package login

import app.errors.ActionIntent
import app.errors.UiState
import com.pelnomex.app.ui_login.OpenLoginType
import com.pelnomex.app.ui_login.ScreenState

/**
 * State of the login activity: the step shown, the number and its register token, the caller's
 * extras, the open type and the selected age-rating code ([attempts], -1 for none).
 */
data class LoginState(
    @JvmField val screenState: ScreenState,
    @JvmField val phone: String,
    @JvmField val code: String,
    @JvmField val codeRequested: Boolean,
    @JvmField val extras: LoginExtras?,
    @JvmField val openType: OpenLoginType,
    @JvmField val attempts: Int,
) : UiState {

    /** Opens the next screen: the profile input for a new user, else parental control. */
    data class LaunchScreenOnSuccess(val isNewUser: Boolean, val selectedCode: Int) : ActionIntent

    /** Login done: returns to the caller with its extras. */
    data class FinishActivityOnSuccess(
        val movieId: String,
        val fileInfo: String,
        val action: String,
        val episodeId: String,
        val type: String,
        val selectedCode: Int,
    ) : ActionIntent

    data class ShowToast(val message: String) : ActionIntent

    data class ShowToastRes(val message: Int) : ActionIntent

    /** Nothing to do. */
    object RawState : ActionIntent

    companion object {

        /** The copy Java callers use: each set bit of [mask] keeps that field's current value. */
        @JvmStatic
        fun copy(
            state: LoginState,
            screenState: ScreenState?,
            phone: String?,
            code: String?,
            codeRequested: Boolean,
            extras: LoginExtras?,
            openType: OpenLoginType?,
            attempts: Int,
            mask: Int,
        ): LoginState = LoginState(
            screenState = if (mask and 1 != 0) state.screenState else screenState!!,
            phone = if (mask and 2 != 0) state.phone else phone!!,
            code = if (mask and 4 != 0) state.code else code!!,
            codeRequested = if (mask and 8 != 0) state.codeRequested else codeRequested,
            extras = if (mask and 16 != 0) state.extras else extras,
            openType = if (mask and 32 != 0) state.openType else openType!!,
            attempts = if (mask and 64 != 0) state.attempts else attempts,
        )
    }
}
