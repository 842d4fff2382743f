package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Sits at the end edge, just below [reference]'s bottom. */
class BelowReferenceEndConstraint(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.top.linkTo(reference.bottom)
        // Only the end is linked horizontally, so wider content extends toward the start.
        `$this$constrainAs`.end.linkTo(reference.end)
    }
}
