/*
 * Immutable UI state of the TV login flow: current screen, number, token, optional report and how
 * login was opened.
 */
package tvlogin.state

import com.pelnomex.app.tvlogin.OpenLoginType
import com.pelnomex.app.tvlogin.TvLoginState
import app.errors.UiState

data class SharedViewState(
    val state: TvLoginState,
    val number: String,
    val token: String,
    val report: ReportModel?,
    val openLoginType : OpenLoginType
) : UiState {

    /**
     * In copy, a clear bit takes the argument instead, and !! throws if that argument is null,
     * except report, which may be cleared to null; e.g. mask 30 keeps everything but the screen,
     * so screen must be non-null.
     */
    companion object {

        /** The copy Java callers use: each set bit of [mask] keeps that field's current value. */
        @JvmStatic
        fun copy(
            state: SharedViewState,
            screen: TvLoginState?,
            number: String?,
            token: String?,
            report: ReportModel?,
            openLoginType: OpenLoginType?,
            mask: Int,
        ) = SharedViewState(
            state = if (mask and 1 != 0) state.state else screen!!,
            number = if (mask and 2 != 0) state.number else number!!,
            token = if (mask and 4 != 0) state.token else token!!,
            report = if (mask and 8 != 0) state.report else report,
            openLoginType = if (mask and 16 != 0) state.openLoginType else openLoginType!!,
        )
    }
}
