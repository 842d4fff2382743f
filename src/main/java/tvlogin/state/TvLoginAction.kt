package tvlogin.state

import app.errors.UiIntent

/** Intents of the TV login's host: which step is shown, the title it was opened for, the end. */
abstract class TvLoginAction : UiIntent
