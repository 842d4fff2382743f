package app.ui.theme

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Positions a popup horizontally centered in the window, with its top edge
 * at [offsetPx]. The anchor bounds and layout direction are ignored, and the
 * popup is not clamped into view.
 */
internal class CenterXPopupPositionProvider(
    private val offsetPx: Int,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // Integer division truncates: window 1080 and popup 301 give 389. A popup wider than the
        // window gets a negative x.
        val centeredX = (windowSize.width - popupContentSize.width) / 2
        return IntOffset(
            x = centeredX,
            y = offsetPx,
        )
    }
}
