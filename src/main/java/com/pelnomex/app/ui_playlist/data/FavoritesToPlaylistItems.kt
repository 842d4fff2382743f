package com.pelnomex.app.ui_playlist.data

import app.playlist.PlaylistItemData
import com.pelnomex.app.api_pelnomex.entity.CarouselEntry
import com.pelnomex.app.api_pelnomex.entity.Favorites

/** The favourites as playlist rows, series before movies as FavoriteListMapper lists them; no data, no rows. */
fun Favorites?.toPlaylistItemData(): List<PlaylistItemData> =
    if (this == null) emptyList()
    else series.map { it.toPlaylistItemData(isMovie = false) } + movies.map { it.toPlaylistItemData(isMovie = true) }

private fun CarouselEntry.toPlaylistItemData(isMovie: Boolean) = PlaylistItemData(
    id = id,
    title = title,
    description = description,
    image = thumbnailUrl,
    type = if (isMovie) "movie" else "series",
    imdb = imdbRate,
    isMovie = isMovie,
)
