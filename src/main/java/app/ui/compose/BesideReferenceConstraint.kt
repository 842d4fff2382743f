/*
 * Constraint lambda that places a composable 4dp after a reference's end and spans that
 * reference's height.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Its body matches BesideReferenceFillConstraint line for line.
 */
class BesideReferenceConstraint(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        // Linking both top and bottom to the reference centres this item vertically on it.
        `$this$constrainAs`.top.linkTo(reference.top)
        `$this$constrainAs`.bottom.linkTo(reference.bottom)
        `$this$constrainAs`.start.linkTo(reference.end, 4.dp)
        `$this$constrainAs`.width = Dimension.fillToConstraints
    }
}
