/*
 * Fetches the artist for the id already in the view model's state, then replaces only the content
 * slot with either the artist page or a page error.
 */
package com.pelnomex.app.ui_artist.ui

import app.screen.state.ArtistState
import app.screen.state.Content
import app.screen.state.Error
import app.ui.header.HeaderData
import artist.ArtistMovieData
import artist.Loader as ArtistRepository
import errors.toPageError

/** Loads the artist of the state's id and shows its page, or the error. */
internal suspend fun ArtistViewModel.loadData(repository: ArtistRepository) {
    val result = repository.load(state.value.id)
    val artist = result.data
    // A null data means the load failed, and result.error is then mapped to the page error shown.
    // Only movies of type ArtistMovieData are kept.
    val page = if (artist != null) {
        ArtistState(
            HeaderData(artist.image, artist.name, artist.description),
            artist.movies.filterIsInstance<ArtistMovieData>()
        )
    } else {
        Error(toPageError(result.error))
    }
    // copy keeps the id and the other state fields and changes only the content.
    state.value = state.value.copy(contentState = Content(page))
}
