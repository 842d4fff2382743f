/*
 * Placement block that, when run in a PlacementScope, asks the Measurer2 to perform the layout. It
 * passes the measurables and the map from each measurable to its placeable. That map is read at
 * placement time, so it should already hold the measured placeables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_history.screens.history

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class HistoryLayoutPlacement(private val measurer: Measurer2, private val constraintSets: List<Measurable>, private val sets: LinkedHashMap<Measurable, Placeable>) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope) { with(measurer) { p1.performLayout(constraintSets, sets) } }
}
