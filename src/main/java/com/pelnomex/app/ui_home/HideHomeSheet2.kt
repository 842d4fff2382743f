/*
 * Suspends until the given bottom sheet has finished hiding.
 */
package com.pelnomex.app.ui_home

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideHomeSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
