package com.pelnomex.app.ui_search_filter.filter

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * File: ShowSheet3.kt
 * Description: Contains logic for show sheet3.
 */
suspend fun showSheet3(
    sheetVisible: MutableState<Boolean>,
    sheetState: SheetState,
) {
    // Visibility is marked true first; show() then suspends through the animation.
    sheetVisible.value = true
    sheetState.show()
}
