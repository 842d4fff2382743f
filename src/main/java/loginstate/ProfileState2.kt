package loginstate

import com.pelnomex.app.tvlogin.screens.mainScreen.MainLoginEvent

/** The phone confirmed the TV's code: the TV is logged in as [name]. */
class ProfileState2(val name: String) : MainLoginEvent.FinishActivity(isLoggedIn = true)
