/*
 * Rating form values: the chosen rate, the comment text and whether submit is enabled.
 */
package app.event

data class RateCommentData(
    val rate: Float,
    val comment: String,
    val enableSubmitButton: Boolean,
)
