package state

import app.errors.VMErrorMessage
import app.movie.detail.MovieDetailItemDataTV

/** The TV artist page's content: still loading, the loaded artist with its titles, or an error. */
sealed class ArtistLoadState {
    object Loading : ArtistLoadState()

    data class Success(
        val name: String,
        val image: String,
        val description: String,
        val items: List<MovieDetailItemDataTV>,
    ) : ArtistLoadState()

    data class Failed(val message: VMErrorMessage) : ArtistLoadState()
}
