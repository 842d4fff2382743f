package tvlogin.state

import com.pelnomex.app.tvlogin.TvLoginActivity
import com.pelnomex.app.tvlogin.TvLoginState
import loginstate.OnEnterNumber
import loginstate.ReportLoginState

/**
 * The TV login's buttons, by [kind]: 0 back on the QR step (reports and closes), 1 log in with the
 * number, 2 back from the number step, 3 back from the code step.
 */
class TvLoginCallbackLambda(val activity: TvLoginActivity, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> activity.viewModel.onIntent(ReportLoginState)
            1 -> activity.viewModel.onIntent(OnEnterNumber)
            2 -> activity.viewModel.onIntent(ChangeState(TvLoginState.Main))
            else -> activity.viewModel.onIntent(ChangeState(TvLoginState.EnterNumber))
        }
    }
}
