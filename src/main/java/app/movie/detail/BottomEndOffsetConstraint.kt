/*
 * Constraint block that places an element in the reference's bottom-end corner, with its bottom
 * 12dp above the reference's bottom; any argument that is not a ConstrainScope fails the cast.
 */
package app.movie.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomEndOffsetConstraint(private val reference: ConstrainedLayoutReference): (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        with(p1 as ConstrainScope) {
            bottom.linkTo(reference.bottom, margin = 12.dp)
            end.linkTo(reference.end)
        }
        return Unit
    }
}
