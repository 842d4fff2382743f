/*
 * Draws a composable's own content first and then, while the shared overlayVisible flag is true,
 * paints a full-size rectangle of the accent color at 40% opacity over it. Because content is
 * drawn first, the tint always sits on top of the content.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.ui.theme2.colorAccent

class DimmedOverlayDrawer(
    private val overlayVisible: MutableState<Boolean>
): (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        if (overlayVisible.value) {
            scope.drawRect(
                color = colorAccent.copy(alpha = 0.4f),
                topLeft = Offset.Zero,
                size = scope.size
            )
        } else {
            // When the flag is false, the full-size transparent rectangle leaves the content
            // looking unchanged.
            scope.drawRect(
                color = Color.Transparent,
                topLeft = Offset.Zero,
                size = scope.size
            )
        }
    }
}
