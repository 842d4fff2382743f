/*
 * Turns a list's scroll position into a percentage and reports the 25, 50 and 75 thresholds the
 * first time each is reached. The caller owns the three reached flags, which stop a threshold from
 * firing again on later calls. Each report runs in its own coroutine on the given scope.
 */
package com.pelnomex.app.ui_home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun trackScrollProgress(
    itemCount: Int,
    listState: LazyListState,
    scope: CoroutineScope,
    reached25: MutableState<Boolean>,
    viewModel: HomeViewModel,
    reached50: MutableState<Boolean>,
    reached75: MutableState<Boolean>
) {
    // An empty list is skipped, which also avoids dividing by zero.
    if (itemCount > 0) {
        // The first visible item counts as seen: with 8 items at index 1, percent is 2/8*100 = 25,
        // and at index 5 it is 75, so all three reports fire in one call.
        val percent =
            ((listState.firstVisibleItemIndex + 1).toFloat() / itemCount) * 100

        if (!reached25.value && percent >= 25) {
            // The flag is set before launching, so a repeat call made before the coroutine runs
            // does not report again.
            reached25.value = true
            scope.launch {
                reportProgress25(viewModel)
            }
        }

        if (!reached50.value && percent >= 50) {
            reached50.value = true
            scope.launch {
                reportProgress50(viewModel)
            }
        }

        if (!reached75.value && percent >= 75) {
            reached75.value = true
            scope.launch {
                reportProgress75(viewModel)
            }
        }
    }
}
