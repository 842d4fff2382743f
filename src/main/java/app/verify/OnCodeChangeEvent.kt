package app.verify

import contract.ViewIntent

/** The code as typed so far. */
data class OnCodeChangeEvent(val value: String) : ViewIntent()
