/*
 * Placement lambda for a ConstraintLayout: when invoked in a placement scope, it has the measurer
 * place each measurable using the placeable measured for it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_profile.screens.profile.composable

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

final class HeaderLambda0InlinedConstraintLayout2_1(
    private val measurer: Measurer2,
    private val list: List<Measurable>,
    private val map: LinkedHashMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope) {
        // performLayout is an extension on PlacementScope declared inside Measurer2, hence the
        // with block.
        with(measurer) { p1.performLayout(list, map) }
    }
}
