/*
 * Wraps a HomeState, but unlike its siblings here it does not extend HomeState.
 */
package app.ui.home

import app.encoding2.HomeState

data class Content(
    val state: HomeState
)
