/*
 * Retries playback once connectivity returns, but only while the current error is NO_CONNECTION.
 */
package com.pelnomex.app.player_v2.exo

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.pelnomex.app.player_core.exo.PlayerErrorKind

internal suspend fun retryOnReconnect(
    isConnected: Boolean,
    wasDisconnected: MutableState<Boolean>,
    exoPlayerViewModel: MutableState<PlayerErrorKind?>,
    exoPlayerContentId: String,
    exoPlayerContentTitle: String,
    playSource: String,
    existsSeason: Boolean,
    player: ExoPlayer,
    hasErrorReported: MutableState<Boolean>,
) {
    // wasDisconnected actually holds the connectivity value from the previous call. A call that is
    // connected after a disconnected one counts as a reconnection: a false then true sequence
    // retries, and a further true does not.
    val justReconnected = isConnected && !wasDisconnected.value
    // This is stored on every call, so the next call compares against this value.
    wasDisconnected.value = isConnected

    // Reconnecting while any other error, or no error, is set does nothing.
    if (justReconnected && exoPlayerViewModel.value == PlayerErrorKind.NO_CONNECTION) {
        retryPlayback(
            exoPlayerContentId = exoPlayerContentId,
            exoPlayerContentTitle = exoPlayerContentTitle,
            playSource = playSource,
            existsSeason = existsSeason,
            player = player,

            exoPlayerViewModel = exoPlayerViewModel,
            hasErrorReported = hasErrorReported,
        )
    }
}
