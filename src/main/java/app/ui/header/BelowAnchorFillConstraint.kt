/*
 * Places an item 12 dp below the anchor, links it to both parent edges with 8 dp insets, and
 * stretches its width to fill that span.
 */
package app.ui.header

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowAnchorFillConstraint(val anchor: ConstrainedLayoutReference) : (Any?) -> Any? {
    override fun invoke(ctor: Any?): Any? {
        val scope = ctor as ConstrainScope
        scope.top.linkTo(anchor.bottom, 12.dp)
        scope.start.linkTo(scope.parent.start, 8.dp)
        scope.end.linkTo(scope.parent.end, 8.dp)
        scope.width = Dimension.fillToConstraints
        return Unit
    }
}
