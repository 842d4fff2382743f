/*
 * Stateless constraint block that links only the element's end to the parent's end and leaves
 * every other edge unconstrained.
 */
package app.parental.ui

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainEndToParentEnd : (androidx.constraintlayout.compose.ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            end.linkTo(parent.end)
        }
    }
}
