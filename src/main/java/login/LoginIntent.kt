package login

import app.errors.UiIntent

/** Intents of the login activity's view model. */
interface LoginIntent : UiIntent
