package favorite.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places a child after the given reference with an 8dp gap, aligned to the reference's vertical
 * extent.
 */
class ToRefEndConstraint2(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {

        constraintScope.top.linkTo(reference.top)
        constraintScope.bottom.linkTo(reference.bottom)
        constraintScope.start.linkTo(reference.end, 8.dp)

        constraintScope.end.linkTo(constraintScope.parent.end)
        // The width is taken from the constraints, so the child stretches from the gap to the
        // parent's end edge.
        constraintScope.width = Dimension.fillToConstraints
    }
}
