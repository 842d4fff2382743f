/*
 * Three callbacks for one pair of BlurLayers, picked by mode. Mode 0 stores the content's root
 * position. Mode 1 records the content into the sharp layer, draws it, and re-records the blurred
 * layer at quarter size through a mode-2 instance. Mode 2 draws the sharp layer at 0.25 scale, so
 * it depends on mode 1 having recorded first.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize
import kotlin.math.ceil

class BlurLayerLambda(
    private val layers: BlurLayers,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val layers = layers
        when (mode) {
            // Sets the offset that BlurredLayerNode compares against its own position to line the
            // blurred copy up with the source.
            0 -> layers.offset.value = (p1 as LayoutCoordinates).positionInRoot()
            1 -> {
                val scope = p1 as ContentDrawScope
                scope.run { layers.content.record { scope.drawContent() } }
                scope.drawLayer(layers.content)
                val radius = scope.run { BlurDefaults.paddingLarge.toPx() } * 0.25f
                layers.blurred.renderEffect = BlurEffect(
                    radiusX = radius,
                    radiusY = radius,
                    edgeTreatment = TileMode.Clamp
                )
                // Rounded up so no pixel row is lost, e.g. 400×301 px gives a 100×76 layer.
                val width = ceil(scope.size.width * 0.25f).toInt()
                val height = ceil(scope.size.height * 0.25f).toInt()
                scope.run { layers.blurred.record(IntSize(width, height), BlurLayerLambda(layers, 2)) }
            }
            else -> {
                // Any mode other than 0 or 1 takes this path and expects a DrawScope.
                val scope = p1 as DrawScope
                scope.scale(0.25f, 0.25f, Offset.Zero) {
                    drawLayer(layers.content)
                }
            }
        }
    }
}
