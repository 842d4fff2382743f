/*
 * Pins an item to the parent's top edge and stretches its width across the parent from its start
 * edge to its end edge.
 */
package app.ui.header

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FullWidthConstraint : (Any?) -> Any? {
    override fun invoke(ctor: Any?): Any? {
        val scope = ctor as ConstrainScope
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
        return Unit
    }
}
