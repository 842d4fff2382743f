package com.pelnomex.app.ui_search_filter.filter

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * File: ShowSheet2.kt
 * Description: Contains logic for show sheet2.
 */
suspend fun showSheet2(
    sheetVisible: MutableState<Boolean>,
    sheetState: SheetState,
) {
    // The flag is raised before show(), which suspends until its animation ends.
    sheetVisible.value = true
    sheetState.show()
}
