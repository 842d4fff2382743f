/*
 * Lays an element out below a given reference, filling the parent's width with 16 dp margins.
 */
package app.parental.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BottomFillConstraint(
    val bottom: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The this@ qualifier selects the constructor's reference, because a bare bottom here
            // would be the scope's own bottom anchor.
            top.linkTo(this@BottomFillConstraint.bottom.bottom, 16.dp)
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
            bottom.linkTo(parent.bottom, 16.dp)
            // A bias of 0 keeps the element against its top link when the space down to the
            // parent's bottom is taller than the element.
            verticalBias = 0f
            width = Dimension.fillToConstraints
        }
    }
}
