package com.pelnomex.app.tvlogin.screens.mainScreen

import app.errors.ActionIntent

/** What the QR step asks its host to do. */
abstract class MainLoginEvent : ActionIntent {

    /** Goes to the number step. */
    object EnterNumber : MainLoginEvent()

    /** Ends the login; [isLoggedIn] tells whether the TV is logged in. */
    open class FinishActivity(val isLoggedIn: Boolean) : MainLoginEvent()
}
