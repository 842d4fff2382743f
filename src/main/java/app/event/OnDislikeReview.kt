/*
 * UI event naming a review to dislike by its string id.
 */
package app.event

data class OnDislikeReview(val id: String): UiEvent()
