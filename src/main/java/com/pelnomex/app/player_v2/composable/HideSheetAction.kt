/*
 * Suspends the caller until the given bottom sheet finishes hiding.
 */
package com.pelnomex.app.player_v2.composable

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheetAction(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
