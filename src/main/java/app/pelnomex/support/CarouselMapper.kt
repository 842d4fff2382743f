/*
 * Converts carousel entries into playlist items, marking each one as a movie or a series, and
 * merges the movies and series of a favorites object into a single list.
 */
package app.pelnomex.support

import com.pelnomex.app.api_pelnomex.entity.CarouselEntry
import com.pelnomex.app.api_pelnomex.entity.Favorites
import app.playlist.PlaylistItemData

object CarouselMapper {

    @JvmStatic
    fun toCarouselItem(entry: CarouselEntry, isMovie: Boolean): PlaylistItemData {
        return PlaylistItemData(
            id = entry.id,
            title = entry.title,
            description = entry.description,
            image = entry.thumbnailUrl,
            type = if (isMovie) "movie" else "series",
            imdb = entry.imdbRate,
            isMovie = isMovie
        )

    }

    @JvmStatic
    fun toFavoriteItems(favorites: Favorites): ArrayList<PlaylistItemData> {
        val movies = favorites.movies.map { this.toCarouselItem(it, true) }
        val series = favorites.series.map { this.toCarouselItem(it, false) }
        // Movies are placed before series in the returned list, each group in its source order.
        return (movies + series) as ArrayList

    }
}
