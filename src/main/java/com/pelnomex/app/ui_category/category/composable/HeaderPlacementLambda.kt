/*
 * Placement step of the header's ConstraintLayout. When run in a PlacementScope, it has the
 * Measurer2 place the measurables using the placeables map filled during measurement, so
 * measurement must already have run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_category.category.composable

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class HeaderPlacementLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeables: LinkedHashMap<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    /**
     * performLayout is a member extension of Measurer2, so with(measurer) is needed to call it on
     * the placement scope.
     */
    override fun invoke(placementScope: Placeable.PlacementScope) = with(measurer) { placementScope.performLayout(
        measurables,
        placeables
    ) }
}
