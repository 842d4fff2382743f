package login

import com.pelnomex.app.ui_login.ScreenState

/** Shows another login step; the number, code and extras stay. */
class ChangeScreen(@JvmField val screenState: ScreenState) : LoginIntent
