/*
 * Places an item 8 dp below the anchor and centers it between the parent's start and end edges;
 * the argument must be a ConstrainScope.
 */
package app.ui.header

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowAnchorConstraint(val anchor: ConstrainedLayoutReference) : (Any?) -> Any? {
    override fun invoke(ctor: Any?): Any? {
        val scope = ctor as ConstrainScope
        scope.top.linkTo(anchor.bottom, 8.dp)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        return Unit
    }
}
