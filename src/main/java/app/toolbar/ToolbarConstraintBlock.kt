package app.toolbar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Aligns the element vertically with [reference] and stretches it between the parent's start and end.
internal class ToolbarConstraintBlock(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Top and bottom follow the reference so the element shares its vertical band. Start and end
     * span the parent's full width.
     */
    override fun invoke(receiver: ConstrainScope) {
        val scope = receiver
        scope.top.linkTo(reference.top)
        scope.bottom.linkTo(reference.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
