/*
 * Constraint block that casts its argument to ConstrainScope, places the element's top below the
 * reference and links its bottom and start to the parent.
 */
package app.movie.detail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowReferenceConstraint(private val reference: ConstrainedLayoutReference) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        with(p1 as ConstrainScope) {
            top.linkTo(reference.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
        return Unit
    }
}
