/*
 * An action carrying a feedback message; toString prints ShowMessage(message=…).
 */
package app.categorydetail.state

import feedback.FeedbackMessage

data class ShowMessageEffect(val message: FeedbackMessage): BaseAction() {

    override fun toString(): String = "ShowMessage(message=$message)"
}
