/*
 * Immutable value holder grouping an item's title, two lengths, series position and optional
 * string fields, each of which may be null.
 */
package app.history

data class HistoryItemData(
    val id: String,
    val title: String,
    val image: String?,
    val movieLength: Long,
    val watchedLength: Long,
    val isSeries: Boolean,
    val season: Int?,
    val episode: Int?,
    val videoUri: String?,
    val subtitleUri: String?,
    val genres: String?,
    val type: String?,
    val downloadLinks: String?,
    val seriesPlayerData: String?
)
