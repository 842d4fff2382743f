/*
 * Places the constrained element 32dp under the given reference and stretches it between the
 * parent's edges, less 16dp on each side. Only the width is set, so the height follows the
 * content. The layout uses it for the title under the strip.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleBelowSummaryConstraint(private val summaryRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		val top = scope.top
		val summaryBottom = summaryRef.bottom
		top.linkTo(summaryBottom, margin = 32.dp)
		val start = scope.start
		val parentStart = scope.parent.start
		start.linkTo(parentStart, margin = 16.dp)
		val end = scope.end
		val parentEnd = scope.parent.end
		end.linkTo(parentEnd, margin = 16.dp)
		scope.width = Dimension.Companion.fillToConstraints
	}
}
