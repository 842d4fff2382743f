/*
 * Card data with an isMovie flag, whose hashCode and toString are written out by hand.
 */
package app.movie.detail

data class MovieDetailItemDataTV(
    val id: String,
    val title: String,
    val image: String,
    val isMovie: Boolean,
    val imdb: String?,
) {
    /**
     * Combines the fields with multiplier 31 in the order id, title, image, imdb, isMovie; a null
     * imdb adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + (imdb?.hashCode() ?: 0)
        result = 31 * result + isMovie.hashCode()
        return result
    }

    override fun toString(): String =
        "MovieDetailItemDataTV(id=$id, title=$title, image=$image, imdb=$imdb, isMovie=$isMovie, episodeLink=null)"
}
