package app.ui.composables

import app.errors.UiIntent

/** Intents of the TV-code scanner. */
abstract class CameraEvent : UiIntent
