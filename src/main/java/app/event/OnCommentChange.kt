/*
 * RatingEvent carrying the edited comment text from the rating form.
 */
package app.event

data class OnCommentChange(
    val comment: String
) : RatingEvent()
