package feedback

/** The text of a [FeedbackMessage]: raw server text or a string resource. */
sealed interface FeedbackText
