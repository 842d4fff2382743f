package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import functions.ValueCallback

/** Sits at the start edge, just below [reference]'s bottom. */
class BelowReferenceStartConstraint(val reference: ConstrainedLayoutReference) : ValueCallback<ConstrainScope> {

    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        // There is no end link, so width wraps content and is not bounded by the reference.
        `$this$constrainAs`.top.linkTo(reference.bottom)
        `$this$constrainAs`.start.linkTo(reference.start)
    }
}
