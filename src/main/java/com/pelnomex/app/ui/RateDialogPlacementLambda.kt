/*
 * Supplies ConstraintLayout's placement step as a plain function object that lays out the given
 * children through the measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class RateDialogPlacementLambda(
    private val measurer: Measurer2,
    private val constraints: List<Measurable>,
    private val constraintOverrides: LinkedHashMap<Measurable, Placeable>,
) : (Any?) -> Any? {
    /**
     * The argument must be a placement scope, or the cast throws.
     */
    override fun invoke(scope: Any?) = with(measurer) { (scope as Placeable.PlacementScope).performLayout(constraints, constraintOverrides) }
}
