/*
 * Places a Placeable at the origin of the PlacementScope passed to invoke, or hands it to a text
 * node helper, depending on mode.
 */
package app.core

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.ui.layout.Placeable

class PlacementAction(@JvmField val placeable: Placeable, @JvmField val mode: Int) : X8.l {

    override fun invoke(obj: Any): Any =
        when (mode) {
            0 -> {
                // Modes 0 and 2 behave the same. Mode 1 uses placeRelative, which mirrors the
                // position in right-to-left layouts.
                with(obj as Placeable.PlacementScope) { placeable.place(0, 0) }
                Unit
            }

            1 -> {
                with(obj as Placeable.PlacementScope) { placeable.placeRelative(0, 0) }
                Unit
            }

            2 -> {
                with(obj as Placeable.PlacementScope) { placeable.place(0, 0) }
                Unit
            }

            // Modes 3 and 4 return whatever the node helper returns; the other modes return Unit.
            3 -> TextAnnotatedStringNode.b(placeable, obj as Placeable.PlacementScope)
            else -> TextStringSimpleNode.b(placeable, obj as Placeable.PlacementScope)
        }
}
