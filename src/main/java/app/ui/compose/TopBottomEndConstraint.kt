/*
 * Constraint lambda that aligns an element's top and bottom with the reference and puts its end 4
 * dp before the reference's start.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopBottomEndConstraint(
    private val reference: ConstrainedLayoutReference
) : (Any?) -> Any {

    override fun invoke(receiver: Any?): Any {
        // Any receiver other than a ConstrainScope throws a ClassCastException here.
        val scope = receiver as ConstrainScope

        scope.top.linkTo(reference.top)
        scope.bottom.linkTo(reference.bottom)
        scope.end.linkTo(reference.start, margin = 4.dp)

        return Unit
    }
}
