/*
 * Places the element it constrains 24dp below the bottom of the given reference and 16dp from the
 * parent's start. The layout passes the dislike icon's reference here to position the age rating
 * badge.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AgeBadgeConstraint(private val ageRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		val top = scope.top
		val bottom = ageRef.bottom
		top.linkTo(bottom, margin = 24.dp)
		val start = scope.start
		val parentStart = scope.parent.start
		start.linkTo(parentStart, margin = 16.dp)
	}
}
