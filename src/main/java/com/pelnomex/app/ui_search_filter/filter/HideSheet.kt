package com.pelnomex.app.ui_search_filter.filter

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * File: HideSheet.kt
 * Description: Contains logic for hide sheet.
 */
suspend fun hideSheet(
    sheetVisible: MutableState<Boolean>,
    sheetState: SheetState,
) {
    // The flag drops before hide(), so it reads false during the animation.
    sheetVisible.value = false
    sheetState.hide()
}
