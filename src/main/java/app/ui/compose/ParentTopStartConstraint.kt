/*
 * Pins an element's top and start edges to its parent's top and start, with no margin.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ParentTopStartConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 0.dp)
            start.linkTo(parent.start, 0.dp)
        }
    }
}
