package com.pelnomex.app.player_v2

import app.player.state.SeekPlayerPosition
import app.player.state.copy

/**
 * Seek to the given position and update local state.
 */
internal suspend fun PlayerScreenViewModel.seekToPosition(position: Long) {
    sendAction(SeekPlayerPosition(position))

    val currentState = state.value
    // State takes the new position at once, before the player reports it.
    state.value = currentState.copy(currentPosition = position)
}
