/*
 * Pins an item near the parent's top-start corner, 8 dp down from the top and 10 dp in from the
 * start.
 */
package app.ui.header

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopStartConstraint : (Any?) -> Any? {
    override fun invoke(ctor: Any?): Any? {
        val scope = ctor as ConstrainScope
        scope.top.linkTo(scope.parent.top, 8.dp)
        scope.start.linkTo(scope.parent.start, 10.dp)
        return Unit
    }
}
