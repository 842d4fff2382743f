package app.ui.home

import app.errors.ActionIntent

/** One-off actions of the home page: [Instance] opens the quick-view sheet. */
enum class HomeEvent : ActionIntent {
    Instance,
}
