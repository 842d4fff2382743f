/*
 * Placement block for a ConstraintLayout. When run in a placement scope, it hands the measurables
 * and the map from Measurable to Placeable, both given at construction, to the measurer's
 * performLayout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_profile.screens.profile.composable

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class LogoutDialogPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val layoutInfo: LinkedHashMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, layoutInfo) }
    }
}
