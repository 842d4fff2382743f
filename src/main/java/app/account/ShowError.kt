/*
 * State event whose message FeedbackCollector kind 0 shows in the banner.
 */
package app.account

import feedback.FeedbackMessage

public data class ShowError(val message: FeedbackMessage) : ScreenStateBase()
