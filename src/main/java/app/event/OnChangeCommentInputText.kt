/*
 * UI event carrying the new comment input text as one string.
 */
package app.event

data class OnChangeCommentInputText(val text: String): UiEvent()
