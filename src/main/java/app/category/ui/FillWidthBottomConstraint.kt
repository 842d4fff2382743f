/*
 * Pins a ConstraintLayout child to its parent's bottom edge and stretches its width between the
 * parent's start and end.
 */
package app.category.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FillWidthBottomConstraint : (ConstrainScope) -> Unit {
	override fun invoke(scope: ConstrainScope) {
		scope.start.linkTo(scope.parent.start)
		scope.end.linkTo(scope.parent.end)
		scope.bottom.linkTo(scope.parent.bottom)
		scope.width = Dimension.fillToConstraints
	}
}
