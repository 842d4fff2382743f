package app.toolbar

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.math.absoluteValue

/**
 * Fades and vertically shrinks one page by its distance from the pager's current position.
 */
class FunctionAdapter(
    private val pagerState: PagerState,
    private val page: Int // The page index this item represents
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(
        graphicsLayer: GraphicsLayerScope
    ) {
        // Example: current page 2, fraction 0.5, page 1 gives offset 1.5, so factor 0.7.
        val pageOffset =
            ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue

        // Calculate alpha and scale based on the offset
        val pageFactor = 1f - pageOffset / 5

        // Apply alpha and vertical scale to graphicsLayer
        with(graphicsLayer) {
            // The centered page gets factor 1. One page away gets 0.8.
            alpha = pageFactor
            scaleY = pageFactor
        }
    }
}
