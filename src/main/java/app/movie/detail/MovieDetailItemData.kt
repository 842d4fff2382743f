/*
 * Holds what one movie detail card shows; a shorter constructor sets the dubbing and subtitle
 * flags to false.
 */
package app.movie.detail

data class MovieDetailItemData(
    val id: String,
    val title: String,
    val image: String,
    val imdb: String?,
    val isSeries:Boolean,
    val isDubbed: Boolean,
    val hasSubtitle: Boolean
) {
    /**
     * Takes isSeries before imdb, the reverse of the primary constructor's order.
     */
    constructor(
        id: String,
        title: String,
        image: String,
        isSeries: Boolean,
        imdb: String?
    ) : this(
        id = id,
        title = title,
        image = image,
        imdb = imdb,
        isSeries = isSeries,
        isDubbed = false,
        hasSubtitle = false
    )
}
