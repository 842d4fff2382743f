package loginstate

import tvlogin.state.TvLoginAction

/** Reports where the TV login was opened from and closes it. */
object ReportLoginState : TvLoginAction()
