/*
 * Holds an artist screen's id together with its profile content as UI state.
 */
package app.screen.state

import app.errors.UiState

data class ArtistViewState(
    val id: String,
    val contentState: Content
) : UiState
