/*
 * Requests the opposite of the movie's disliked flag; for example, disliked = false sends true.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import model.Movie

internal class DislikeClickAction(private val onDislikeChange: (Boolean) -> Unit, private val movie: Movie) : () -> Unit {
	override fun invoke() {
		val like = !movie.disliked
		onDislikeChange.invoke(like)
	}
}
