/*
 * Lays out a 2dp-tall divider that sits 16dp below the given title reference and is inset 28dp
 * from each parent edge. The same rules appear inline for the title line in Toolbar.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TitleConstraint(
    private val titleRef: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(
                anchor = parent.start,
                margin = 28.dp
            )
            end.linkTo(
                anchor = parent.end,
                margin = 28.dp
            )
            top.linkTo(
                anchor = titleRef.bottom,
                margin = 16.dp
            )
            // Width stretches between the two insets, so a 360dp parent gives 360 - 28 - 28 =
            // 304dp.
            width = Dimension.fillToConstraints
            height = Dimension.value(2.dp)
        }
    }
}
