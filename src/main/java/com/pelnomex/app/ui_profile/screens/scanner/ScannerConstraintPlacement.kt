/*
 * Places the measured children by handing them to Measurer2.performLayout, which positions them
 * from the solved constraints. The measurables list and the placeables map, keyed by measurable,
 * must come from the same measure pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_profile.screens.scanner

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

class ScannerConstraintPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeables: LinkedHashMap<Measurable, Placeable>,
) : Function1<PlacementScope, Unit> {
    override fun invoke(
        placementScope: PlacementScope,
    ) {
        // performLayout is a member extension of Measurer2 on PlacementScope, so with(measurer)
        // supplies the dispatch receiver and placementScope the extension receiver.
        with(measurer) { placementScope.performLayout(
            measurables,
            placeables,
        ) }
    }
}
