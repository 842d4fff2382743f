/*
 * onHidden runs only after hide() returns; a cancelled hide skips it.
 */
package com.pelnomex.app.player_v2.composable

import androidx.compose.material.ModalBottomSheetState

suspend fun hideSheetThenRun1(sheetState: ModalBottomSheetState, onHidden: () -> Unit){
    sheetState.hide()
    onHidden()
}
