package com.pelnomex.app.ui_artist.viewmodel.intent

import androidx.lifecycle.viewModelScope
import app.screen.state.ArtistState as LoadedContent
import com.pelnomex.app.ui_artist.ui.ArtistViewModel
import kotlinx.coroutines.launch

internal fun ArtistViewModel.reportEvent(movieName: String) {
    val data = state.value.contentState.state as? LoadedContent
    // Reports only when the artist's page has loaded; any other state reports nothing.
    val artistName = data?.header?.name ?: return

    viewModelScope.launch {
        analytics.reportMovieClick(
            artistName,
            movieName
        )
    }
}
