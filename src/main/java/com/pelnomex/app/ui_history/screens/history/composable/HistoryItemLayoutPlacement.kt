/*
 * Acts as the placement step of a custom layout, handing the measurables and their measured
 * placeables to Measurer2, which positions them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_history.screens.history.composable

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class HistoryItemLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val layoutValues: LinkedHashMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // performLayout is a member extension of Measurer2, so with(measurer) is needed to call it
        // on the placement scope.
        with(measurer) { placementScope.performLayout(measurables, layoutValues) }
    }
}
