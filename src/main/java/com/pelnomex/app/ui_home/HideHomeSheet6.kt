/*
 * Suspends until the given sheet is hidden; callable only within this file.
 */
package com.pelnomex.app.ui_home

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideHomeSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
