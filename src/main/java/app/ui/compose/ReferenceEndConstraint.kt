/*
 * Places an element directly below the given reference and aligns it to the parent's end edge.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ReferenceEndConstraint(
    private val reference: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(reference.bottom, 0.dp)
            end.linkTo(parent.end, 0.dp)
            // The percent width is relative to the parent, so a 400dp parent gives a 120dp-wide
            // element.
            width = Dimension.percent(0.3f)
        }
    }
}
