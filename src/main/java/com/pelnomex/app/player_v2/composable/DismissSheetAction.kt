/*
 * Suspends until the sheet finishes hiding, then calls the dismiss callback.
 */
package com.pelnomex.app.player_v2.composable

import androidx.compose.material.ModalBottomSheetState

suspend fun dismissSheetAction(sheetState: ModalBottomSheetState, dismissCallback: () -> Unit) {
    sheetState.hide()
    dismissCallback.invoke()
}
