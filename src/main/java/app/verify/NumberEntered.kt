package app.verify

import contract.ViewIntent

/** The resend timer's new value in milliseconds. */
data class NumberEntered(val value: Long) : ViewIntent()
