package contract

import app.errors.UiIntent

/** Intents of the TV login's code step. */
abstract class ViewIntent : UiIntent
