/*
 * Action carrying a feedback message, shown on the banner by EffectCollector.
 */
package app.selvoro.comments

import app.errors.ActionIntent
import feedback.FeedbackMessage

data class ShowMessage(
    val message: FeedbackMessage
) : ActionIntent
