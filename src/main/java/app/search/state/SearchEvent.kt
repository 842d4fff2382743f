package app.search.state

import app.errors.ActionIntent

/** One-off actions of the search screen. */
sealed class SearchEvent : ActionIntent

/** Opens the filter screen with the current filter. */
data object FilterResetEffect : SearchEvent()
