package r3

import app.errors.UiIntent

/** Intents of the phone-number screen of the login. */
abstract class EnterNumberEvent : UiIntent
