/*
 * Draws the app's touch feedback as a Compose indication. The factory object makes one node for
 * each interaction source. The node collects that source's interactions into a set of the ones
 * still in progress. When the set is non-empty, drawing adds a translucent white layer over the
 * content. Each change to the set asks for a redraw, so the overlay appears and disappears as the
 * interactions do.
 */
package indication

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import kotlinx.coroutines.launch

/** The app's indication on tablets: a light overlay over an item while it is pressed, focused or hovered. */
object AppIndication : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        AppIndicationNode(interactionSource)

    /**
     * Equality is by identity, and there is only this one object, so every use of AppIndication
     * compares equal to every other.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = System.identityHashCode(this)
}

private class AppIndicationNode(private val interactionSource: InteractionSource) : Modifier.Node(), DrawModifierNode {
    /**
     * Holds the start interactions still in progress. Each end interaction removes its matching
     * start: for example, Press followed by its Release leaves the set empty.
     */
    private val active = mutableSetOf<Interaction>()

    override fun onAttach() {
        // The node's own coroutineScope is cancelled when the node detaches, so collection runs
        // only while the node is attached.
        coroutineScope.launch {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press, is FocusInteraction.Focus, is HoverInteraction.Enter -> active += interaction
                    is PressInteraction.Release -> active -= interaction.press
                    is PressInteraction.Cancel -> active -= interaction.press
                    is FocusInteraction.Unfocus -> active -= interaction.focus
                    is HoverInteraction.Exit -> active -= interaction.enter
                }
                invalidateDraw()
            }
        }
    }

    override fun ContentDrawScope.draw() {
        // The content is drawn first and the overlay after it, so the white layer at 0.12 alpha
        // lies on top of the item.
        drawContent()
        if (active.isNotEmpty()) {
            drawRect(color = Color.White.copy(alpha = 0.12f))
        }
    }
}
