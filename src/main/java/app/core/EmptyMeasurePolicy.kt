/*
 * Measures a layout as an empty box: it ignores all children, takes the smallest width and height
 * the constraints allow, and places nothing.
 */
package app.core

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal object EmptyMeasurePolicy : MeasurePolicy {
    /**
     * LambdaDispatcher case 0 does nothing, so the cast gives a placement block that places no
     * child.
     */
    @Suppress("UNCHECKED_CAST")
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult =
        layout(
            constraints.minWidth,
            constraints.minHeight,
            placementBlock = LambdaDispatcher(0) as Placeable.PlacementScope.() -> Unit,
        )
}
