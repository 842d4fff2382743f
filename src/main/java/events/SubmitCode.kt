package events

/** Submits the typed or received code. */
object SubmitCode : VerificationIntent
