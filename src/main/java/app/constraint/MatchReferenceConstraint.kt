/*
 * Constrains a composable to share the top and bottom edges of a given reference, so it matches
 * that reference's vertical span, while stretching between the parent's start and end.
 */
package app.constraint

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MatchReferenceConstraint(
    val reference: ConstrainedLayoutReference
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val consumerScope = scope as ConstrainScope
        consumerScope.top.linkTo(reference.top)
        consumerScope.bottom.linkTo(reference.bottom)
        consumerScope.start.linkTo(consumerScope.parent.start)
        consumerScope.end.linkTo(consumerScope.parent.end)
        return Unit
    }
}
