package app.domain

/**
 * VideoLink has no default even though it may be null, so callers must pass it; description
 * defaults to empty.
 */
internal data class DomainEpisodeItem(
    val id: String,
    val title: String,
    val episodeNumber: Int,
    val image: String?,
    val duration: String? = null,
    val isWatched: Boolean = false,
    val videoLink: String?,
    val description: String = ""    ,
)
