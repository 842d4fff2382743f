/*
 * UiEvent carrying the id and title of content to recommend.
 */
package app.event

data class OnRecommend(
    val id: String,
    val title: String
) : UiEvent()
