package app.history2

/**
 * Same fields as ContinueWatching; isTv defaults to null when omitted.
 */
data class NavigateToPlayer(
    val id: String, val title: String,
    val videoUri: String?, val subtitleUri: String?,
    val genres: String?, val type: String?,
    val downloadLinks: String?, val imageUrl: String,
    val isTv: Boolean? = null, val seriesPlayerData: String?
) : NavigationEvent()
