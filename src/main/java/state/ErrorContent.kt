package state

import app.errors.ErrorMessage
import app.pelnomex.support.ContentState

/** The TV category page when its list failed to load. */
data class ErrorContent(val error: ErrorMessage) : ContentState()
