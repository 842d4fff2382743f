package com.pelnomex.app.player_v2.exo

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.pelnomex.app.player_core.exo.PlayerErrorKind
import ir.dorravo.analytics.MetrixAnalytics

/**
 * Prepares and plays the player again (after a lost connection came back, or on the error screen's
 * retry), reports the retry and clears the error shown.
 */
internal fun retryPlayback(
    exoPlayerContentId: String,
    exoPlayerContentTitle: String,
    playSource: String,
    existsSeason: Boolean,
    player: ExoPlayer,
    exoPlayerViewModel: MutableState<PlayerErrorKind?>,
    hasErrorReported: MutableState<Boolean>,
) {
    MetrixAnalytics.newEventByName(
        "player_retry",
        hashMapOf<String, Any>(
            "content_id" to exoPlayerContentId,
            "content_title" to exoPlayerContentTitle,
            "content_type" to if (existsSeason) "series" else "movie",
            "play_source" to playSource,
            "error_type" to exoPlayerViewModel.value.toString(),
        ),
    )
    hasErrorReported.value = false
    exoPlayerViewModel.value = null
    player.prepare()
    player.play()
}
