/*
 * Builds a click handler that sends the callback the opposite of the state's current dislike flag,
 * so false is reported as true.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import model.SeriesContentState

internal class DislikeClick(
    private val onDislikeChanged: (Boolean) -> Unit,
    private val state: SeriesContentState
) : () -> Unit {
    override fun invoke() {
        onDislikeChanged.invoke(!state.isDisliked)
    }
}
