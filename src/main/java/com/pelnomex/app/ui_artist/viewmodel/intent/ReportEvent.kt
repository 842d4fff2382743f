package com.pelnomex.app.ui_artist.viewmodel.intent

import androidx.lifecycle.viewModelScope
import app.screen.state.ArtistState as LoadedContent
import com.pelnomex.app.ui_artist.ui.ArtistViewModel
import kotlinx.coroutines.launch

internal fun ArtistViewModel.reportEvent(movieName: String) {
    val data = state.value.contentState.state as? LoadedContent
    val artistName = data?.header?.name

    // Reports only when the artist's page has loaded; any other state reports nothing.
    val safeArtistName = artistName ?: return

    viewModelScope.launch {
        analytics.reportMovieClick(
            safeArtistName,
            movieName
        )
    }
}
