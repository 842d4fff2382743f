package com.pelnomex.app.player_v2

import kotlinx.coroutines.delay
import app.player.state.copy

/**
 * Reset the start-play-time state after 6 seconds.
 */
internal suspend fun PlayerScreenViewModel.resetStateAfterDelay() {
    delay(6000)
    // State is read again after the wait, so changes made during the 6 s are kept.
    state.value = state.value.copy(startPlayTime = 0)
}
