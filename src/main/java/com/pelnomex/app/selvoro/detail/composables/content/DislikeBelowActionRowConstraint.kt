/*
 * Puts the top of the constrained element 16dp under the bottom of the given reference. The layout
 * passes the trailer button's reference for the dislike icon, and the spread chain sets its
 * horizontal place.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DislikeBelowActionRowConstraint(private val actionRowRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		val top = scope.top
		val bottom = actionRowRef.bottom
		top.linkTo(bottom, margin = 16.dp)
	}
}
