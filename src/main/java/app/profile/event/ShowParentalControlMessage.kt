/*
 * Profile action carrying a parental-control feedback message to show.
 */
package app.profile.event

import feedback.FeedbackMessage

data class ShowParentalControlMessage(
    val message: FeedbackMessage
) : ProfileAction()
