package app.ui.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Pins the element to the parent's bottom edge at full width.
object ConstrainBottom : (ConstrainScope) -> Unit {
    override fun invoke(obj: ConstrainScope) {
        val scope = obj
        val parent = scope.parent
        scope.bottom.linkTo(parent.bottom)
        val parent2 = scope.parent
        scope.start.linkTo(parent2.start)
        val parent3 = scope.parent
        scope.end.linkTo(parent3.end)
        // No height is set here, so the element keeps its wrap-content height.
        scope.width = Dimension.fillToConstraints
    }
}
