package app.verify

import contract.ViewIntent

/** Sends the number again for a new code. */
object ResendCode : ViewIntent()
