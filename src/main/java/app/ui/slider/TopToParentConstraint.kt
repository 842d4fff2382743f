/*
 * A stateless constraint lambda that anchors a ConstraintLayout child's top edge to the parent's
 * top and sets no other edge.
 */
package app.ui.slider

import androidx.constraintlayout.compose.ConstrainScope

internal object TopToParentConstraint : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        val constrainScope: ConstrainScope = p1
        constrainScope.top.linkTo(constrainScope.parent.top)
        return Unit
    }
}
