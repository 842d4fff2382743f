/*
 * Constraint lambda placing an element under one reference, ending 4 dp before another reference's
 * start, with its width fixed at 30% of the parent ConstraintLayout.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class WidthPercentConstraint(
    private val bottomReference: ConstrainedLayoutReference,
    private val startReference: ConstrainedLayoutReference
) : (Any?) -> Any {

    override fun invoke(receiver: Any?): Any {
        val scope = receiver as ConstrainScope

        scope.top.linkTo(bottomReference.bottom)
        scope.end.linkTo(startReference.start, margin = 4.dp)
        scope.width = Dimension.percent(0.30f)

        return Unit
    }
}
