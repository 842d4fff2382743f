/*
 * Supplies a constrainAs block that starts an element 8.dp after the end of a given reference and
 * pins it 18.dp below the parent's top and 16.dp from the parent's end.
 */
package app.search.chips

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainAfterReference(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // goneMargin 0.dp drops the 8.dp gap when the reference is GONE, so the element starts
        // flush.
        scope.start.linkTo(
            anchor = reference.end,
            margin = 8.dp,
            goneMargin = 0.dp,
        )
        scope.top.linkTo(
            anchor = scope.parent.top,
            margin = 18.dp,
            goneMargin = 0.dp
        )
        scope.end.linkTo(
            anchor = scope.parent.end,
            margin = 16.dp,
            goneMargin = 0.dp
        )
    }
}
