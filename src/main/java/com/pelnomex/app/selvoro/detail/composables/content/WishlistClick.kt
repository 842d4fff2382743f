/*
 * Builds a click handler that reports the inverse of the state's wishlist flag. It does not change
 * the state, so a new icon appears only after the caller recomposes with updated state.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import model.SeriesContentState

internal class WishlistClick(
    private val onWishlistChanged: (Boolean) -> Unit,
    private val state: SeriesContentState
) : () -> Unit {
    override fun invoke() {
        onWishlistChanged.invoke(!state.isWishlisted)
    }
}
