/*
 * UiEvent raised with an episode id and its video link.
 */
package app.event

data class OnPlayEpisodeClick(
    val id: String,
    val videoLink: String
) : UiEvent()
