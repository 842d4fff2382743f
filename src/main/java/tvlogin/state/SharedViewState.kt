package tvlogin.state

import com.pelnomex.app.tvlogin.OpenLoginType
import com.pelnomex.app.tvlogin.TvLoginState
import app.errors.UiState

/**
 * TvLoginContent picks the screen from state and hands number and token to VerifyScreen.
 */
data class SharedViewState(
    val state: TvLoginState,
    val number: String,
    val token: String,
    val report: ReportModel?,
    val openLoginType : OpenLoginType
) : UiState
