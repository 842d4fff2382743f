/*
 * Constrains a composable to sit 16 dp below a given reference and to stretch between the parent's
 * start and end edges, for use as a ConstraintLayout constrainAs block.
 */
package app.constraint

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowReferenceConstraint(
    val reference: ConstrainedLayoutReference
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val consumerScope = scope as ConstrainScope
        consumerScope.top.linkTo(reference.bottom, margin = 16.dp)
        consumerScope.start.linkTo(consumerScope.parent.start)
        consumerScope.end.linkTo(consumerScope.parent.end)
        return Unit
    }
}
