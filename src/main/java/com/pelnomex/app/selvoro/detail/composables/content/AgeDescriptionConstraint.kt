/*
 * Centers the constrained element vertically on the given reference by linking top to top and
 * bottom to bottom, and starts it 8dp after that reference's end. The layout passes the age badge,
 * so the description sits to the badge's right.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AgeDescriptionConstraint(private val ageRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		val top = scope.top
		val topOfAge = ageRef.top
		top.linkTo(topOfAge)
		val bottom = scope.bottom
		val bottomOfAge = ageRef.bottom
		bottom.linkTo(bottomOfAge)
		val start = scope.start
		val endOfAge = ageRef.end
		start.linkTo(endOfAge, margin = 8.dp)
	}
}
