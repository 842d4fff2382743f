package state

import app.errors.UiState

/** The TV artist page's state: the artist's [artistId] and what its content shows. */
data class ArtistState(
    val loadState: ArtistLoadState,
    val artistId: String,
) : UiState
