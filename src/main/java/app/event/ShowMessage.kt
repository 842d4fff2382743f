/*
 * PermissionAction wrapping a FeedbackMessage for the screen to show.
 */
package app.event

import feedback.FeedbackMessage

data class ShowMessage(
    val message: FeedbackMessage
) : PermissionAction()
