package app.ui.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Fills the space between the two references, 56dp below the first one's top and 56dp above the second one's top.
class ConstrainBetween(
    val startRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(value: ConstrainScope) {
        val content = value
        // Example: with startRef's top at 0dp and endRef's top at 800dp, the content spans from
        // 56dp to 744dp, which gives a height of 688dp.
        content.top.linkTo(startRef.top, 56.dp)
        val parent = content.parent
        content.start.linkTo(parent.start)
        val parent2 = content.parent
        content.end.linkTo(parent2.end)
        content.bottom.linkTo(endRef.top, 56.dp)
        content.width = Dimension.fillToConstraints
        // Both dimensions fill their links, so removing any of the four links collapses that axis.
        content.height = Dimension.fillToConstraints
    }
}
