/*
 * Places an item 24 dp below the anchor in one of two layouts chosen by wide. Both branches set
 * the same top link, so only the horizontal placement and size depend on wide. Only the narrow
 * branch sets a height; the wide branch leaves height unset.
 */
package app.ui.header

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BottomAnchorConstraint(val wide: Boolean, val anchor: ConstrainedLayoutReference) : (Any?) -> Any? {
    override fun invoke(ctor: Any?): Any? {
        val scope = ctor as ConstrainScope
        if (wide) {
            // Centered horizontally at half the parent width
            scope.top.linkTo(anchor.bottom, 24.dp)
            scope.end.linkTo(scope.parent.end)
            scope.start.linkTo(scope.parent.start)
            scope.width = Dimension.percent(0.5f)
        } else {
            // Fixed square aligned to the start
            scope.top.linkTo(anchor.bottom, 24.dp)
            // With no end link, this 42 dp start margin alone fixes the square's horizontal
            // position.
            scope.start.linkTo(scope.parent.start, 42.dp)
            scope.width = Dimension.value(84.dp)
            scope.height = Dimension.value(84.dp)
        }
        return Unit
    }
}
