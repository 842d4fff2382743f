package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Sits 28dp after [reference]'s end, aligned to its top and bottom, and stretches to the parent's end.
 */
class ReferenceSpanConstraint(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.top.linkTo(reference.top)
        `$this$constrainAs`.bottom.linkTo(reference.bottom)
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end)
        `$this$constrainAs`.start.linkTo(reference.end, 28.dp)
        // Without fillToConstraints, the start and end links would only center wrapped content
        // between them.
        `$this$constrainAs`.width = Dimension.fillToConstraints
    }
}
