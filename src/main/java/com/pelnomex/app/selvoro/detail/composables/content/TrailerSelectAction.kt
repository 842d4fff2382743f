/*
 * On click, passes the trailer from the movie captured at construction to the trailer callback.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import model.Movie
import model.Trailer

internal class TrailerSelectAction(private val onTrailerSelected: (Trailer) -> Unit, private val movie: Movie) : () -> Unit {
	override fun invoke() {
		val trailer = movie.trailer
		onTrailerSelected.invoke(trailer)
	}
}
