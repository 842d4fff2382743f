/*
 * Advances the pager one page every five seconds, wrapping from the last page back to the first,
 * and loops until its coroutine is cancelled.
 */
package com.pelnomex.app.ui_home.sections

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

@ExperimentalFoundationApi
internal suspend fun autoScrollPager(pagerState: PagerState) {
    while (true) {
        delay(5.seconds)
        // With 3 pages, page 2 wraps to 0.
        val nextPage = if (pagerState.currentPage == pagerState.pageCount - 1) {
            0
        } else {
            pagerState.currentPage + 1
        }
        pagerState.animateScrollToPage(nextPage)
    }
}
