/*
 * Requests the opposite of the movie's liked flag; for example, liked = true sends false.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import model.Movie

internal class LikeClickAction(private val onLikeChange: (Boolean) -> Unit, private val movie: Movie) : () -> Unit {
	override fun invoke() {
		val like = !movie.liked
		onLikeChange.invoke(like)
	}
}
