/*
 * Event holding what a history entry needs to resume playback, including media, subtitle and
 * series data.
 */
package app.history2

data class ContinueWatching @JvmOverloads constructor(
    val id: String, val title: String,
    val videoUri: String?, val subtitleUri: String?,
    val genres: String?, val type: String?,
    val downloadLinks: String?, val imageUrl: String,
    val isTv: Boolean? = null, val seriesPlayerData: String?
) : HistoryEvent()
