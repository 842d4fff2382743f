/*
 * Bundles a measurer, the child measurables and their placeables into a placement lambda. When
 * invoked, it runs the measurer's performLayout inside the supplied placement scope, so placement
 * uses the placeables that were measured earlier.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.core.compose.composable

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

class MovieDetailItemLayoutBlock(val measurer: Measurer2,
    val measurables: List<Measurable>, val placeables: LinkedHashMap<Measurable, Placeable>) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables, placeables) }
    }
}
