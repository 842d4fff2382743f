package app.event

/** Closes the open bottom sheet. */
object ResetEvent : UiEvent()
