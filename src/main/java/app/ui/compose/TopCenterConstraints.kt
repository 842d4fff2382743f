/*
 * Centers an item horizontally within its parent and places it 32 dp below the parent's top, as
 * one shared object.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopCenterConstraints : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top, 32.dp)
        }
    }
}
