/*
 * Pins the constrained element's top 24dp below the parent's top. The layout applies it to the
 * watch button and leaves horizontal placement to the packed chain.
 */
package com.pelnomex.app.selvoro.detail.composables.content

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TopInsetConstraint : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		val top = scope.top
		val parentTop = scope.parent.top
		top.linkTo(parentTop, margin = 24.dp)
	}
}
