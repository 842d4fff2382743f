/*
 * TV login screen state combining a content state with id and title strings.
 */
package tvlogin

import app.pelnomex.support.ContentState
import app.errors.UiState

data class TvViewState(val contentState: ContentState, val id: String, val title: String): UiState
