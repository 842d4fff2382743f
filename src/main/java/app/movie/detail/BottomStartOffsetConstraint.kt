/*
 * Constraint block that insets an element 6dp from the reference's bottom and start edges, putting
 * it in the bottom-start corner, and returns Unit after linking.
 */
package app.movie.detail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomStartOffsetConstraint (private val reference: ConstrainedLayoutReference): (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        with(p1 as ConstrainScope) {
            bottom.linkTo(reference.bottom, margin = 6.dp)
            start.linkTo(reference.start, margin = 6.dp)
        }
        return Unit
    }
}
