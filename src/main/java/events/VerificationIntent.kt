package events

import app.errors.UiIntent

/** Intents of the one-time-code screen of the login. */
interface VerificationIntent : UiIntent
