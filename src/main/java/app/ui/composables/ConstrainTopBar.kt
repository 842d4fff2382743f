package app.ui.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Pins the top bar to the parent's top edge, full width and 56dp tall.
object ConstrainTopBar : (ConstrainScope) -> Unit {
    override fun invoke(obj: ConstrainScope) {
        val topBar = obj
        val parent = topBar.parent
        // fillToConstraints takes its width from the start and end links, so both links must stay.
        topBar.top.linkTo(parent.top)
        val parent2 = topBar.parent
        topBar.start.linkTo(parent2.start)
        val parent3 = topBar.parent
        topBar.end.linkTo(parent3.end)
        topBar.width = Dimension.fillToConstraints
        // The height is fixed, so tall content is clipped to 56dp rather than growing the bar.
        topBar.height = Dimension.value(56.dp)
    }
}
