package app.ui.composables

import app.errors.ActionIntent

/** A screen's one-off action: [Instance] runs the callback that the screen hands in. */
enum class UiEvent : ActionIntent {
    Instance,
}
