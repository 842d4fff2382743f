package app.debugpanel

import app.errors.ActionIntent

/** One-off actions of the debug panel: [Copy] and [PlayVideo]. */
sealed class PanelAction : ActionIntent
