/*
 * Builds a click handler that passes the inverse of the state's current like flag to the callback.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import model.SeriesContentState

internal class LikeClick(
    private val onLikeChanged: (Boolean) -> Unit,
    private val state: SeriesContentState
) : () -> Unit {
    override fun invoke() {
        onLikeChanged.invoke(!state.isLiked)
    }
}
