/*
 * Wraps a BlurLayers value as a modifier element: create builds a BlurredLayerNode with those
 * layers and an unspecified last position, and update moves new layers into the existing node.
 */
package com.pelnomex.app.selvoro.detail.composables.header

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import app.ui.BlurLayers
import app.ui.BlurredLayerNode

internal data class GlassBlurElement(private val backdrop: BlurLayers) : ModifierNodeElement<BlurredLayerNode>() {
    override fun create(): BlurredLayerNode = BlurredLayerNode().apply {
        layers = backdrop
        lastPosition = Offset.Unspecified
    }
    override fun update(node: BlurredLayerNode) {
        node.layers = backdrop
        // The node is reused, so without this redraw request the new layers would not show until
        // something else invalidated it.
        node.invalidateDraw()
    }
}
