package com.pelnomex.app.ui_home.sections.bottom_sheet

import androidx.compose.runtime.MutableLongState

/**
 * Updates the mutable state holding the user's saved watch position.
 * Falls back to 0 when no previous position exists.
 */
internal fun setWatchPosition(
    vm: MovieBottomSheetViewModel,
    watchPosition: Long?,
) {
    // This value becomes the start position of the next play event.
    vm.watchPosition.value = watchPosition ?: 0L
}
