/*
 * Search event carrying a FeedbackMessage, which SearchEventCollector shows through the banner
 * state.
 */
package app.search.state

import feedback.FeedbackMessage

data class ShowMessage(
    val message: FeedbackMessage
) : SearchEvent()
