/*
 * UI event naming a review to like by its string id.
 */
package app.event

data class OnLikeReview(val id: String): UiEvent()
