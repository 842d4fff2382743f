/*
 * Constraint block for an element placed right of another element and under a text: it spans from
 * firstBtnRef's end to the parent end, and from textRef's bottom to the parent bottom.
 */
package app.ui.rate

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ButtonEndConstraints(
    private val firstBtnRef: ConstrainedLayoutReference,
    private val textRef: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {

    override fun invoke(layout: ConstrainScope) {
        layout.end.linkTo(layout.parent.end)
        layout.start.linkTo(firstBtnRef.end)
        layout.top.linkTo(textRef.bottom)
        layout.bottom.linkTo(layout.parent.bottom)
    }
}
