/*
 * Constraint block for the confirm button: it goes below the first reference, its start and bottom
 * are pinned to the parent, and its end is pinned to the second reference's start.
 */
package app.parental.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBetweenReferences(private val titleRef: ConstrainedLayoutReference, private val messageRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(titleRef.bottom)
            start.linkTo(parent.start)
            // The negative button's block links its start to this element's end, so the two
            // buttons form a horizontal chain.
            end.linkTo(messageRef.start)
            bottom.linkTo(parent.bottom)
        }
    }
}
