/*
 * Episode record: duration, isWatched and description have defaults, but poster and startTimeLink,
 * though nullable, must be passed.
 */
package app.domain

internal data class DomainEpisodeItem(
    val videoId: String,
    val title: String,
    val episodeNumber: Int,
    val poster: String?,
    val duration: String? = null,
    val isWatched: Boolean = false,
    val startTimeLink: String?,
    val description: String = ""    ,
)
