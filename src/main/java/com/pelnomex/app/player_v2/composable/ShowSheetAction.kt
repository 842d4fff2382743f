/*
 * Launches the sheet's show animation in the given scope and returns without waiting for it.
 */
package com.pelnomex.app.player_v2.composable

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun showSheetAction(scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    scope.launch { sheetState.show() }
}
