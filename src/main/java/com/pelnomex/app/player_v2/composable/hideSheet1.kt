/*
 * Suspends until the given bottom sheet has hidden; cancellation reaches the caller.
 */
package com.pelnomex.app.player_v2.composable

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheet1(sheetState: ModalBottomSheetState){
    sheetState.hide()
}
