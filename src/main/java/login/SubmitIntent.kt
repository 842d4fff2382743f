package login

/** The phone code was accepted: decides where the login goes next. */
object SubmitIntent : LoginIntent
