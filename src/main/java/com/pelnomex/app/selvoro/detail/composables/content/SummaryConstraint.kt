/*
 * Lays out a 2dp-tall strip between 16dp insets from both parent edges, 24dp under an anchor
 * chosen by the movie's age rating. The layout draws it as a white box between the action area and
 * the title, and the poster may end at its top.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import model.Movie

internal class SummaryConstraint(
	private val movie: Movie,
	private val dislikeRef: ConstrainedLayoutReference,
	private val ageBadgeRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		// With no age rating the badge is not composed, so the strip hangs off the dislike icon;
		// with a rating it follows the badge.
		val anchorRef = if (movie.ageRating == null) dislikeRef else ageBadgeRef
		val top = scope.top
		val anchorBottom = anchorRef.bottom
		top.linkTo(anchorBottom, margin = 24.dp)
		val start = scope.start
		val parentStart = scope.parent.start
		start.linkTo(parentStart, margin = 16.dp)
		val end = scope.end
		val parentEnd = scope.parent.end
		end.linkTo(parentEnd, margin = 16.dp)
		scope.width = Dimension.Companion.fillToConstraints
		scope.height = Dimension.Companion.value(2.dp)
	}
}
