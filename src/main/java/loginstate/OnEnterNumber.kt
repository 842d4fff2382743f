package loginstate

import tvlogin.state.TvLoginAction

/** Shows the number step of the TV login. */
object OnEnterNumber : TvLoginAction()
