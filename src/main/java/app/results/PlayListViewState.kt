/*
 * UI state whose only field is the Content wrapper holding a PageStateV2.
 */
package app.results

import app.errors.UiState

data class PlayListViewState(val contentState: Content) : UiState
