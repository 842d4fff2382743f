package com.pelnomex.app.ui_artist.viewmodel.intent

import androidx.lifecycle.viewModelScope
import artistitems.MovieItem
import artiststate.LoadedContent
import com.pelnomex.app.ui_artist.ui.ArtistViewModel
import kotlinx.coroutines.launch

internal fun ArtistViewModel.reportEvent(movieName: String) {
    val data = state.value.contentState.content as? LoadedContent
    val movieTitle = data?.content?.firstOrNull()

    // Reports only when the first loaded item is a MovieItem; empty content, other states or item
    // types report nothing.
    val safeMovieTitle = movieTitle as? MovieItem ?: return

    viewModelScope.launch {
        analytics.reportMovieClick(
            safeMovieTitle.movie.id,
            movieName
        )
    }
}
