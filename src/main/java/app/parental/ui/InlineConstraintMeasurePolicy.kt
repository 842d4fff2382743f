/*
 * Supplies a Compose MeasurePolicy that hands both the measuring and the placing of an inline
 * ConstraintLayout's children to a Measurer2. During measure, the measurer sizes the children
 * against the constraint set and stores their placeables in a map. The policy then reports the
 * size the measurer returns, and the same measurer places the children from that map inside the
 * placement block. Reading the two MutableState values during measure makes the policy re-run when
 * either of them changes. The file-level suppressions let this code use the internal
 * ConstraintLayout types in its constructor and calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package app.parental.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * The two state fields are only read, never written here. contentType only picks a branch at
 * placement time, and every branch, including else, makes the same performLayout call, so any
 * value gives the same placement.
 */
class InlineConstraintMeasurePolicy(
    val visibilityState: MutableState<Any?>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val contentType: Int,
    val overlayState: MutableState<Any?>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The map links the two phases: performMeasure fills it and performLayout reads it. It is
        // created fresh on each measure pass, so placeables from an earlier pass never carry over.
        val placeables = mutableMapOf<Measurable, Placeable>()

        // Reading the states ties this measurement to their changes.
        visibilityState.value
        // The measurer derives the overall size from the constraints, the layout direction and the
        // constraint set, and it receives the trailing 257 as-is.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            257
        )
        // This read comes after performMeasure, but it still falls within the measure pass, so
        // changes to it trigger remeasurement.
        overlayState.value

        // The reported size is exactly the measurer's width and height, and the block below runs
        // later, in the placement phase, using the placeables filled above.
        return layout(layoutSize.width, layoutSize.height) {
            // Each branch places the children of one screen's inline ConstraintLayout.
            when (contentType) {
                // Profile header
                0 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Logout dialog
                1 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Scanner screen
                2 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Category detail toolbar
                3 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Support screen
                4 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Search header
                5 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Search filter IMDb rate
                6 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Search filter toolbar
                7 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Search filter year
                8 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // History screen
                9 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // History item
                10 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Movie detail item
                11 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Home header tab
                12 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Rate dialog
                13 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Update dialog content
                14 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Artist header
                15 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Playlist item
                16 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Playlist item shimmer
                17 -> {
                    with(measurer) { performLayout(measurables, placeables) }
                }
                // Category header item
                else -> {
                    // Any contentType outside 0 to 17, including negative values, lands in this
                    // branch.
                    with(measurer) { performLayout(measurables, placeables) }
                }
            }
        }
    }
}
