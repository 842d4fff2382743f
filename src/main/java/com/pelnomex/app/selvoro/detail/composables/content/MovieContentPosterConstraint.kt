/*
 * Stretches the poster from the parent's top down to 16dp above an anchor, between 16dp side
 * insets, with both width and height filling those bounds. Because its top is the parent's top,
 * the poster covers the area where the buttons and icons are also placed.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import model.Movie

// Poster fills the area above the age badge, or above the divider when there is no age rating.
internal class MovieContentPosterConstraint(
	private val movie: Movie,
	private val summaryRef: ConstrainedLayoutReference,
	private val ageBadgeRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		val top = scope.top
		val parentTop = scope.parent.top
		top.linkTo(parentTop)
		val start = scope.start
		val parentStart = scope.parent.start
		start.linkTo(parentStart, margin = 16.dp)
		val end = scope.end
		val parentEnd = scope.parent.end
		end.linkTo(parentEnd, margin = 16.dp)
		// This choice must match SummaryConstraint and the layout's null check. Without an age
		// rating the badge reference has no composable, so the poster ends at the strip instead.
		val summaryOrAge = if (movie.ageRating == null) summaryRef else ageBadgeRef
		val bottomTop = summaryOrAge.top
		scope.bottom.linkTo(bottomTop, margin = 16.dp)
		scope.width = Dimension.Companion.fillToConstraints
		scope.height = Dimension.Companion.fillToConstraints
	}
}
