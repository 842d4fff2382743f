/*
 * UI state that holds only the current content state.
 */
package tv.state

import app.pelnomex.support.ContentState
import app.errors.UiState

data class TvViewState(val contentState: ContentState): UiState
