/*
 * Supplies a constrainAs block that spans an element from the parent's start to either the
 * parent's end or the anchor's start. The element is centred vertically between the parent's top
 * and bottom.
 */
package app.search.chips

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainToParentEdges(
    private val endToParent: Boolean,
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor = scope.parent.start)
        scope.top.linkTo(anchor = scope.parent.top)
        scope.bottom.linkTo(anchor = scope.parent.bottom)
        scope.end.linkTo(if (endToParent) scope.parent.end else anchor.start)
        // fillToConstraints sizes the width to the gap between the start and end links instead of
        // wrapping the content.
        scope.width = Dimension.fillToConstraints
    }
}
