package app.account

/** Leaves the account form: after a save, or when it is closed. */
object CloseEvent : ScreenStateBase()
