/*
 * Waits ten seconds for the ad request and, if no other callback has claimed the shared handled
 * flag by then, reports a timeout and starts the video without an ad.
 */
package com.pelnomex.app.player_core.ads

import android.content.Context
import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import app.network.constants.MediaSources
import options.GoogleServicesHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

internal suspend fun PreRollAdController.runTimeoutFallback(
    handled: AtomicBoolean,
    tag: String,
    holder: GoogleServicesHolder,
    player: ExoPlayer,
    context: Context,
    sourceUrl: String,
    autoPlay: Boolean,
) {
    // The delay suspends without blocking, and if the coroutine is cancelled first, nothing below
    // runs.
    delay(10_000)
    // Another callback already handled the ad request.
    if (!handled.compareAndSet(false, true)) return

    Log.i("PreRollAd", "Step 4-T: No response from Tapsell after 10000ms, playing video directly")
    preRollReporterRepository.reportPreRollEvent("request_timeout", null)
    adEventTracker.logEvent(tag, "onFailure - message: timeout")
    // Loads the video with the holder's subtitle URI and prepares it, but playback starts only
    // when autoPlay is true.
    MediaSources.setSource(player, context, sourceUrl, holder.subtitleUri)
    player.prepare()
    if (autoPlay) player.play()
}
