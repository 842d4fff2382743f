/*
 * Supplies a reusable ConstraintLayout block that pins an item 12 dp from the parent's start and
 * spans it vertically between a reference's top and bottom.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowReference(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start, 12.dp)
        constrainScope.top.linkTo(reference.top)
        constrainScope.bottom.linkTo(reference.bottom)
    }

}
