package com.pelnomex.app.ui_home.sections.bottom_sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

/**
 * Click callbacks are forwarded to MovieContent unchanged; each default does nothing, so a caller
 * wires only the actions it needs.
 */
@Composable
fun MovieBottomSheet(
    modifier: Modifier,
    onCloseClick: () -> Unit = {},
    onGenreClick: (StringOrNull) -> Unit = {},
    onShareClick: () -> Unit = {},
    onDownloadClick: AccountClickHandler<StringOrNull> = {},
    onWatchClick: EpisodeCallback = {},
    onMoreClick: ComposableContent = {}
) {
    // Keyed on Unit, this runs once on first composition and not on recomposition.
    LaunchedEffect(Unit) {
    }

    Column(modifier = modifier) {
        EntityLargeBackground(posterPath = "")

        MovieContent(
            imdb = "",
            movieYear = null,
            movieRate = null,
            movieAdultRate = null,
            genres = null,
            duration = null,
            synopsis = "",
            filmMaker = null,
            actors = null,
            onGenreClick = onGenreClick,
            onShareClick = onShareClick,
            onDownloadClick = onDownloadClick,
            onWatchClick = onWatchClick,
            onCloseClick = onCloseClick,
            onMoreClick = onMoreClick
        )
    }
}
