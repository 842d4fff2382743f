/*
 * Holds a measurer, the measurables and the placeables measured for them, and replays placement
 * through that measurer when called with a placement scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutInlineLayoutBlock(
    private val measurer: Measurer2,
    private val constraints: List<Measurable>,
    private val layoutValues: LinkedHashMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // The measurer's extension runs with the placement scope as its receiver.
        with(measurer) { placementScope.performLayout(constraints, layoutValues) }
    }
}
