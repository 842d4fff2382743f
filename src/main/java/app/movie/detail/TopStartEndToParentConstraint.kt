/*
 * Stateless constraint block that links an element's top, start and end to the parent, which
 * centres it horizontally along the parent's top.
 */
package app.movie.detail

import androidx.constraintlayout.compose.ConstrainScope

object TopStartEndToParentConstraint : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        with(p1 as ConstrainScope) {
            top.linkTo(this@with.parent.top)
            start.linkTo(this@with.parent.start)
            end.linkTo(this@with.parent.end)
        }
        return Unit
    }
}
