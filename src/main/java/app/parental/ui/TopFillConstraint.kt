/*
 * Pins an element 24 dp below the parent's top and centers it between the parent's start and end.
 */
package app.parental.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopFillConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 24.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
