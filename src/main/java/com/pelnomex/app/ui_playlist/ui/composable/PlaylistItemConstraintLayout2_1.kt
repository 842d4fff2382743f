/*
 * Places the children of a playlist item's constraint layout. When invoked with a placement scope,
 * it opens the measurer's scope, because performLayout is an extension reachable only there, and
 * passes the measurables and the map of their Placeables to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package com.pelnomex.app.ui_playlist.ui.composable

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

class PlaylistItemConstraintLayout2_1(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val layoutMap: LinkedHashMap<Any, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables, layoutMap)
        }
    }
}
