/*
 * Holds the sharp and blurred graphics layers plus the observable root offset of the recorded
 * content.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.layer.GraphicsLayer

class BlurLayers(
    val content: GraphicsLayer,
    val blurred: GraphicsLayer
) {
    /**
     * Stays Unspecified until a mode-0 BlurLayerLambda runs, and until then BlurredLayerNode draws
     * no blur.
     */
    val offset = mutableStateOf(Offset.Unspecified)
}
