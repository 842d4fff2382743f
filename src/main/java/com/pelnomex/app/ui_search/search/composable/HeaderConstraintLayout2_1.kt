/*
 * Runs the placement pass of a constraint layout as a function object: given a placement scope, it
 * asks the measurer to place each measurable using the placeable stored for it in the shared map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_search.search.composable

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class HeaderConstraintLayout2_1(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeables: MutableMap<Measurable, Placeable>
) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        // The cast is unchecked, so any other argument throws ClassCastException.
        val placementScope: Placeable.PlacementScope = value as Placeable.PlacementScope
        with(measurer) { placementScope.performLayout(measurables, placeables) }
        return Unit
    }
}
