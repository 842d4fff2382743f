/*
 * A ConstraintLayout constraint lambda that aligns a child's start and end with another reference
 * and pins its bottom to the parent's bottom.
 */
package app.ui.slider

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainToReference(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        val constrainScope: ConstrainScope = p1
        constrainScope.start.linkTo(reference.start)
        constrainScope.end.linkTo(reference.end)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        // Setting fillToConstraints makes the width span exactly from the reference's start to its
        // end, so the child matches that reference's width.
        constrainScope.width = Dimension.fillToConstraints
        return Unit
    }
}
