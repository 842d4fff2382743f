package events

/** The user left the code screen to edit the number. */
object OnBackClick : VerificationIntent
