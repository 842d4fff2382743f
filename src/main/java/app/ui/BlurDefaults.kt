/*
 * Shared sizes, corner shape and colors for the blur effect, where both tints are the same base
 * color at 16% and 30% alpha.
 */
package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object BlurDefaults {
    /**
     * Also sets the blur radius in BlurLayerLambda, which uses a quarter of this (5 dp in pixels).
     */
    val paddingLarge = 20.dp
    val sizeLarge = 42.dp
    val strokeWidth = 1.dp
    val cornerShape = RoundedCornerShape(8.dp)
    val baseColor = Color(0xFFEDECF1)
    val tintLight = baseColor.copy(alpha = 0.16f)
    val tintDark = baseColor.copy(alpha = 0.30f)
}
