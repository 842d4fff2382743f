package account

import app.account.ScreenActionBase

/** Closes the account form without saving. */
object OnCloseClick : ScreenActionBase()
