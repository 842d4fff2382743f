/*
 * Requests the opposite of the movie's inWishlist flag; for example, inWishlist = true sends
 * false.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import model.Movie

internal class WishlistClickAction(private val onWishlistChange: (Boolean) -> Unit, private val movie: Movie) : () -> Unit {
	override fun invoke() {
		val add = !movie.inWishlist
		onWishlistChange.invoke(add)
	}
}
