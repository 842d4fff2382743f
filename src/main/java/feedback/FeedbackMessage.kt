/*
 * Pairs a feedback type with its text to form one user-facing message.
 */
package feedback

import com.pelnomex.app.core.feedback.FeedbackType

data class FeedbackMessage(val type: FeedbackType, val text: FeedbackText)
