package app.verify

import contract.ViewIntent

/** Submits the typed code. */
object SubmitCode : ViewIntent()
