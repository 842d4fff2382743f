/*
 * Renders one pager page as a SliderItem for the entry at that page index, styled by
 * CarouselTransition and set up to report that entry on click.
 */
package com.pelnomex.app.ui_category_detail.detail.composable

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import slider.SliderData
import slider.SliderEntry

private class SliderPageContent(
    private val pagerState: PagerState,
    private val items: SliderData,
    private val onItemClick: (SliderEntry) -> Unit,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // One page index drives the entry, the carousel fade and the click lookup, so all three
        // refer to the same entry.
        SliderItem(
            modifier = Modifier.graphicsLayer(CarouselTransition(pagerState, page)),
            item = items.entries[page],
            onClick = SliderPageClickAction(onItemClick, items, page),
        )
    }
}
