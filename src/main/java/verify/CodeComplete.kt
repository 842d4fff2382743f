package verify

import app.errors.ActionIntent

/** All five digits of the code are typed. */
object CodeComplete : ActionIntent
