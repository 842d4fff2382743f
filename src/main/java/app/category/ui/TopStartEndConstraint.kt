/*
 * Anchors a ConstraintLayout child to its parent's top and centres it horizontally, keeping its
 * own width.
 */
package app.category.ui

import androidx.constraintlayout.compose.ConstrainScope

object TopStartEndConstraint : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		scope.top.linkTo(scope.parent.top)
		scope.start.linkTo(scope.parent.start)
		scope.end.linkTo(scope.parent.end)
	}
}
