package events

import app.errors.ActionIntent

/** Closes the code screen and goes back to the number. */
object ExitScreen : ActionIntent
