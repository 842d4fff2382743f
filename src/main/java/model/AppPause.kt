package model

import app.ui.composables.CameraEvent

/** Sends the code that is shown again, e.g. after the app came back or on submit. */
object AppPause : CameraEvent()
