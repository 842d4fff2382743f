/*
 * Captures a modifier, page count, pager state and the active and inactive colors when
 * constructed. Each composable invoke passes all five unchanged, by name, to DotIndicators, and
 * they stay fixed for this instance's life.
 */
package com.pelnomex.app.ui_category_detail.detail.composable

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private class DotIndicatorsRecomposeAction(
    private val modifier: Modifier,
    private val pageCount: Int,
    private val pagerState: PagerState,
    private val activeColor: Color,
    private val inactiveColor: Color,
) {
    @Composable
    operator fun invoke() {
        DotIndicators(
            modifier = modifier,
            pageCount = pageCount,
            pagerState = pagerState,
            activeColor = activeColor,
            inactiveColor = inactiveColor,
        )
    }
}
