package com.pelnomex.app.ui_home.sections

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import home2.SliderList

/**
 * Reports the current page and its item through onPageChanged when the list is not empty.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun onPagerPageChanged(
    pageData: SliderList,
    onPageChanged: (Any?, Int) -> Unit,
    pagerState: PagerState,
) {
    // The guard avoids indexing an empty list. currentPage must stay within the range of items or
    // the lookup throws.
    if (pageData.items.isNotEmpty()) {
        onPageChanged(pageData.items[pagerState.currentPage], pagerState.currentPage)
    }
}
