/*
 * Shows a movie's detail bottom sheet as a column, with a large poster background above the movie
 * content. Each field of the optional MovieItem is passed to MovieContent, and every click
 * callback is passed straight through. If the movie is null the sheet still renders, using empty
 * strings, nulls or false for the missing fields.
 */
package com.pelnomex.app.ui_home.sections.bottom_sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import model.MovieItem

@Composable
fun MovieBottomSheet(
    modifier: Modifier,
    onCloseClick: () -> Unit = {},
    onGenreClick: (StringOrNull) -> Unit = {},
    onShareClick: () -> Unit = {},
    onDownloadClick: AccountClickHandler<StringOrNull> = {},
    onWatchClick: EpisodeCallback = {},
    onMoreClick: ComposableContent = {},
    movie: MovieItem? = null,
    isLoadingVideo: Boolean = false,
    onWatchListClick: (Boolean) -> Unit = {}
) {
    LaunchedEffect(Unit) {
    }

    Column(modifier = modifier) {
        EntityLargeBackground(posterPath = movie?.posterUrl.orEmpty())

        // The title comes from the item's fileName. The watch-list state falls back to false, so
        // the toggle starts unchecked when no movie is given.
        MovieContent(
            imdb = movie?.imdb.orEmpty(),
            movieYear = movie?.year,
            movieRate = null,
            movieAdultRate = movie?.ageRate,
            genres = movie?.genres,
            duration = movie?.duration,
            synopsis = movie?.synopsis.orEmpty(),
            filmMaker = movie?.director,
            actors = movie?.actors,
            onGenreClick = onGenreClick,
            onShareClick = onShareClick,
            onDownloadClick = onDownloadClick,
            onWatchClick = onWatchClick,
            onCloseClick = onCloseClick,
            onMoreClick = onMoreClick,
            isOnWatchList = movie?.isOnWatchList ?: false,
            onWatchListClick = onWatchListClick,
            title = movie?.fileName.orEmpty(),
            isLoadingVideo = isLoadingVideo
        )
    }
}
