/*
 * Places a composable 16 dp in from the parent's start and top edges, and leaves its end and
 * bottom unconstrained.
 */
package app.constraint

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ParentPaddingConstraint : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val consumerScope = scope as ConstrainScope
        consumerScope.start.linkTo(consumerScope.parent.start, margin = 16.dp)
        consumerScope.top.linkTo(consumerScope.parent.top, margin = 16.dp)
        return Unit
    }
}
