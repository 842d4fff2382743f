package contract

import app.errors.ActionIntent

/** The TV is logged in as [fullName]. */
data class LoginSucceeded(val fullName: String) : ActionIntent
