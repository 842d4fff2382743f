/*
 * Places an element 24 dp in from the parent's top and start edges, leaving its end unconstrained.
 */
package app.parental.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 24.dp)
            start.linkTo(parent.start, 24.dp)
        }
    }
}
