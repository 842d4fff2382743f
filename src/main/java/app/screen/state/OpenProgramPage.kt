package app.screen.state

import app.errors.ActionIntent

/**
 * Intent: open program detail page.
 */
data class OpenProgramPage(
    val id: String,
    val isSeries: Boolean
) : ActionIntent
