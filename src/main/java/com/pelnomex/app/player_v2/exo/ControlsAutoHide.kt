/*
 * Hides the visible controls after a 5000 ms wait, but only when nothing is loading and the
 * quality menu is closed; when connected, it first requests focus.
 */
package com.pelnomex.app.player_v2.exo

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.pelnomex.support.ConnectivityUtils
import kotlinx.coroutines.delay

internal suspend fun controlsAutoHide(
    context: Context,
    requestFocus: FocusRequester,
    showControls: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    isQualityMenuOpen: MutableState<Boolean>,
) {
    if (showControls.value && !isLoading.value && !isQualityMenuOpen.value) {
        Log.i("checkShowControls", "show=false: ")
        if (ConnectivityUtils.isConnected(context)) {
            try {
                // A failed focus request is only logged, and the hide still goes ahead.
                requestFocus.requestFocus()
            } catch (e: Exception) {
                Log.e("ExoPlayerView", "Failed to request focus: ${e.message}")
            }
        }
        // The flags are not read again after the wait, and cancelling the calling coroutine during
        // the delay skips the hide.
        delay(5000)
        showControls.value = false
    }
}
