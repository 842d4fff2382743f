/*
 * Pins an element's top and end edges to its parent's top and end, with no margin.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ParentTopEndConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 0.dp)
            end.linkTo(parent.end, 0.dp)
        }
    }
}
