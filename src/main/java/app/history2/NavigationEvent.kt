package app.history2

import app.errors.ActionIntent

/** One-off actions of the history view model, handled by the screen's EventCollector (kind 0). */
sealed class NavigationEvent : ActionIntent
