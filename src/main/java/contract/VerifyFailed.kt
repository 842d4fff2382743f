package contract

import app.errors.ActionIntent

/** The TV's code was refused or the request failed. */
object VerifyFailed : ActionIntent
