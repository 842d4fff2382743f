package events

/** The code as typed so far. */
data class OnCodeChanged(val value: String) : VerificationIntent
