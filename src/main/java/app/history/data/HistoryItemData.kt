/*
 * Holds one viewing-history entry, recording total and watched length plus optional season,
 * episode, media and serialized metadata fields.
 */
package app.history.data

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
