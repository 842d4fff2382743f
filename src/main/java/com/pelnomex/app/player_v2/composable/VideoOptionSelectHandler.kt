/*
 * Wraps an option callback so that picking a video option also closes its bottom sheet: the
 * callback runs first, synchronously, then hiding the sheet is launched in the given scope. Mode 0
 * and every other mode take identical steps.
 */
package com.pelnomex.app.player_v2.composable

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.player.options.Option as VideoOption

class VideoOptionSelectHandler(
    val mode: Int,
    val scope: CoroutineScope,
    val onOptionSelect: (VideoOption) -> Unit,
    val sheetState: ModalBottomSheetState
) : (VideoOption) -> Unit {

    override fun invoke(option: VideoOption) {
        when (mode) {
            0 -> {
                onOptionSelect.invoke(option)
                // hide() suspends while the sheet animates, so it runs in a coroutine and invoke
                // returns before the sheet is closed.
                scope.launch {
                    sheetState.hide()
                }
            }
            else -> {
                onOptionSelect.invoke(option)
                scope.launch {
                    sheetState.hide()
                }
            }
        }
    }
}
