/*
 * UI event carrying both the episode number and the episode's string id.
 */
package app.event

data class OnDownloadEpisodeClick(
    val episodeNumber: Int,
    val episodeId: String
): UiEvent()
