/*
 * Constraint block for the left element of a pair: it spans from the parent start to
 * secondBtnRef's start, and vertically from textRef's bottom to the parent bottom.
 */
package app.ui.rate

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleConstraints(
    private val textRef: ConstrainedLayoutReference,
    private val secondBtnRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(layout: ConstrainScope) {
        layout.top.linkTo(textRef.bottom)
        layout.start.linkTo(layout.parent.start)
        layout.end.linkTo(secondBtnRef.start)
        layout.bottom.linkTo(layout.parent.bottom)
    }
}
