package app.event

/** A download that could not start; the page says so. */
object NoOpAction : UiEvent()
