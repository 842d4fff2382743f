/*
 * Constraint lambda for constrainAs that puts a composable in the row beside another reference.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Sits 4dp after [reference]'s end, aligned to its top and bottom.
 */
class BesideReferenceFillConstraint(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    /**
     * Top and bottom are linked to the same reference, so a taller or shorter item stays centred
     * on it.
     */
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.top.linkTo(reference.top)
        `$this$constrainAs`.bottom.linkTo(reference.bottom)
        `$this$constrainAs`.start.linkTo(reference.end, 4.dp)
        // Width is sized from the horizontal constraints rather than from the content. Only the
        // start is linked here.
        `$this$constrainAs`.width = Dimension.fillToConstraints
    }
}
