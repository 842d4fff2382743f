package enternumber

import app.errors.UiIntent

/** Intents of the TV login's number step. */
abstract class EnterNumberAction : UiIntent
