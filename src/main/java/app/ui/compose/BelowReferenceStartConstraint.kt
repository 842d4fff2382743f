/*
 * Constraint lambda for constrainAs that hangs a composable from a reference's bottom edge,
 * start-aligned with it. It links only top and start, so both dimensions keep their default
 * sizing.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Sits at the start edge, just below [reference]'s bottom. */
class BelowReferenceStartConstraint(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.top.linkTo(reference.bottom)
        `$this$constrainAs`.start.linkTo(reference.start)
    }
}
