/*
 * Action that sets the TV login flow to the given screen state.
 */
package tvlogin.state

import com.pelnomex.app.tvlogin.TvLoginState

data class ChangeState(val state: TvLoginState) : TvLoginAction()
