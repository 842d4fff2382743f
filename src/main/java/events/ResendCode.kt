package events

/** Asks for a new code once the timer ran out. */
object ResendCode : VerificationIntent
