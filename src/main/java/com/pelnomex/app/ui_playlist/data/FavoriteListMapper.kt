/*
 * Flattens a Favorites object into one play list, turning every series and movie into a
 * PlayListItem tagged with its kind, "series" or "movie".
 */
package com.pelnomex.app.ui_playlist.data

import com.pelnomex.app.data.entity.CarouselEntry
import com.pelnomex.app.data.entity.Favorites
import item.PlayListItem

/**
 * As a Function1 object, it can be passed wherever a (Favorites) -> List<PlayListItem> is
 * expected.
 */
object FavoriteListMapper : Function1<Favorites, List<PlayListItem>> {
    override fun invoke(favorites: Favorites): List<PlayListItem> {
        val movies = favorites.movies.map {
            PlayListItem(it.id, it.title, it.description, it.thumbnailUrl, "movie")
        }
        val series = favorites.series.map {
            PlayListItem(it.id, it.title, it.description, it.thumbnailUrl, "series")
        }
        // Series are listed before movies.
        return series + movies
    }
}
