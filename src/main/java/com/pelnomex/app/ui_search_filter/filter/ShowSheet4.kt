package com.pelnomex.app.ui_search_filter.filter

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * File: ShowSheet4.kt
 * Description: Contains logic for show sheet4.
 */
suspend fun showSheet4(
    sheetVisible: MutableState<Boolean>,
    sheetState: SheetState,
) {
    // The flag is set before show(), which suspends until it finishes.
    sheetVisible.value = true
    sheetState.show()
}
