/*
 * Dispatches the pager's settled page index to the view model as PageSettled.
 */
package com.pelnomex.app.ui_reels

import androidx.compose.foundation.pager.PagerState
import app.reels.mvi.PageSettled

fun ReelsViewModel.reportSettledPage(pagerState: PagerState) {
    dispatch(PageSettled(pagerState.settledPage))
}
