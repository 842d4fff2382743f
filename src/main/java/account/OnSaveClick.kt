package account

import app.account.ScreenActionBase

/** Saves the name and email of the account form. */
object OnSaveClick : ScreenActionBase()
