package ui.events

import events.VerificationIntent

/** The text of the SMS that the SMS Retriever delivered; the code is read out of it. */
data class VerificationResult(val value: String) : VerificationIntent
