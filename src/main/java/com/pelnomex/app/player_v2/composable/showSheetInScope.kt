/*
 * Launches show() in a new coroutine of scope and returns immediately; cancelling scope stops it.
 */
package com.pelnomex.app.player_v2.composable

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun showSheetInScope(scope: CoroutineScope, sheetState: ModalBottomSheetState){
    scope.launch {
        sheetState.show()
    }
}
