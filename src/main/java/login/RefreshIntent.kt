package login

/** The parental-control code was accepted: the login returns to its caller. */
object RefreshIntent : LoginIntent
