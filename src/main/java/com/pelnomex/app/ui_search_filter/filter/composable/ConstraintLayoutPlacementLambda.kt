package com.pelnomex.app.ui_search_filter.filter.composable

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Placement block for a constraint layout; the measurer positions every measurable using the
 * placeables already stored in the map.
 */
class ConstraintLayoutPlacementLambda(
    val measurer: Measurer2,
    val list: List<Measurable>,
    val map: LinkedHashMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, list, map)
    }
}
