/*
 * Fades and vertically shrinks one pager page according to its distance from the pager's scroll
 * position, applied as a graphics-layer block.
 */
package com.pelnomex.app.ui_category_detail.detail.composable

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.math.absoluteValue

@OptIn(ExperimentalFoundationApi::class)
internal class CarouselTransition(
    private val pagerState: PagerState,
    private val page: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        val pageOffset = (
                (pagerState.currentPage - page) + pagerState
                    .currentPageOffsetFraction
                ).absoluteValue
        graphicsLayerScope.apply {
            // Each page of distance removes a fifth: with current page 2, fraction 0.5 and page 3,
            // the offset is 0.5 and the scale is 0.9.
            val scale = 1f - (pageOffset / 5)
            alpha = scale
            scaleY = scale
        }
    }
}
