/*
 * Copies the player's position into currentPosition once per second while it is playing, first
 * after one second; the loop ends only when the coroutine is cancelled.
 */
package com.pelnomex.app.player_v2.exo

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

internal suspend fun pollPosition(
    player: ExoPlayer,
    currentPosition: MutableState<Long>,
) {
    delay(1000)
    while (true) {
        if (player.isPlaying) {
            currentPosition.value = player.currentPosition
        }
        delay(1000)
    }
}
