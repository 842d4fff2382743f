package com.pelnomex.app.ui_artist.viewmodel.intent

import androidx.lifecycle.viewModelScope
import app.screen.state.ArtistState as LoadedContent
import artist.ArtistMovieData as MovieItem
import com.pelnomex.app.ui_artist.ui.ArtistViewModel
import kotlinx.coroutines.launch

internal fun ArtistViewModel.reportEvent(movieName: String) {
    val data = state.value.contentState.state as? LoadedContent
    val movieTitle = data?.content?.firstOrNull()

    // Reports only when the first loaded item is a MovieItem; empty content, other states or item
    // types report nothing.
    val safeMovieTitle = movieTitle as? MovieItem ?: return

    viewModelScope.launch {
        analytics.reportMovieClick(
            safeMovieTitle.id,
            movieName
        )
    }
}
