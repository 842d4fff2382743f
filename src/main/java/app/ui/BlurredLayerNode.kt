/*
 * Draws a blurred copy of content recorded elsewhere behind this node's own content, lined up so
 * the blur matches where the source sits on screen.
 */
package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.invalidateDraw

internal class BlurredLayerNode : Modifier.Node(), DrawModifierNode, GlobalPositionAwareModifierNode {

    /**
     * Must be assigned before the first draw, or reading it throws.
     */
    lateinit var layers: BlurLayers

    /**
     * Starts at Zero rather than Unspecified, so a blur can be drawn before the first layout
     * callback.
     */
    var lastPosition = Offset.Zero

    override fun ContentDrawScope.draw() {
        val currentOffset = layers.offset.value
        if (currentOffset.isSpecified && lastPosition.isSpecified) {
            // Offsets the source's root position by this node's position. For example, source at
            // (0,100) and node at (0,300) give (0,-200), moving the blur up to meet the source.
            val deltaX = currentOffset.x - lastPosition.x
            val deltaY = currentOffset.y - lastPosition.y
            drawContext.transform.translate(deltaX, deltaY)
            try {
                // The blurred layer is recorded at quarter size, so it is drawn scaled up by four.
                scale(4f, 4f, Offset.Zero) {
                    drawLayer(layers.blurred)
                }
            } finally {
                // Undone in finally so drawContent below, and any later drawing, is not shifted
                // even if drawing the layer throws.
                drawContext.transform.translate(-deltaX, -deltaY)
            }
        }
        drawContent()
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        val pos = coordinates.positionInRoot()
        // Redraws only when the node has actually moved, which avoids a draw on every layout pass.
        if (pos != lastPosition) {
            lastPosition = pos
            invalidateDraw()
        }
    }
}
