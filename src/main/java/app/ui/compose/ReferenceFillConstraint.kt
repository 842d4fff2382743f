/*
 * Puts an element directly before the reference, with its end edge on the reference's start edge.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ReferenceFillConstraint(
    private val reference: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(reference.top, 0.dp)
            // Linking both top and bottom without a height rule centers the element vertically
            // within the reference's band.
            bottom.linkTo(reference.bottom, 0.dp)
            end.linkTo(reference.start, 0.dp)
        }
    }
}
