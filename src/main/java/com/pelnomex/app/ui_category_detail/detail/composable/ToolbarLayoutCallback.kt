/*
 * Placement block for the toolbar layout. It runs the measurer's performLayout with the list of
 * measurables and the map from each measurable to its measured placeable, placing the children
 * within the given placement scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_category_detail.detail.composable

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

class ToolbarLayoutCallback(
    private val measurer: Measurer2,
    private val placeables: List<Measurable>,
    private val constraintSets: LinkedHashMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(placeables, constraintSets)
        }
    }
}
