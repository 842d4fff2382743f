/*
 * Holds the display and state fields for one episode. Only length is optional and defaults to
 * null.
 */
package app.detail.composables

data class EpisodeItemData(
    val id: String,
    val title: String,
    val image: String,
    val videoLink: String,
    val length: String? = null,
    val episodeNumber: Int,
    val isLike: Boolean,
    val isWishList: Boolean,
    val description: String,
    val isWatched: Boolean,
    val watchProgress: Float,
)
