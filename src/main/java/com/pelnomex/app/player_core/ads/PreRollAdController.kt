/*
 * Starts playback for a video, with or without a pre-roll ad first. When ads are off it plays the
 * main source straight away. Otherwise it passes any previous ad id to tpslct and starts a
 * timeout. If AdGateChecks allows it, it then sends a request through execute with a
 * PreRollRequestCallback. That callback and the timeout share one AtomicBoolean, so only one of
 * them decides the outcome: show the ad or fall back to the main video. Each successful request
 * stores its id in currentAdId, and the next call uses that id up.
 */
package com.pelnomex.app.player_core.ads

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import gate.AdGateChecks
import options.GoogleServicesHolder
import support.execute
import app.network.constants.MediaSources
import tracking.AdEventTracker
import com.pelnomex.app.analytics.newMetrica.preRoll.PreRollReporterRepositoryImpl
import ir.tapsell.mediation.tpslct
import ir.tapsell.mediation.tpsldb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class PreRollAdController(
    val preRollReporterRepository: PreRollReporterRepositoryImpl,
    val adEventTracker: AdEventTracker,
) {
    /**
     * Id of the last ad whose request succeeded, set by PreRollRequestCallback; an empty string
     * means there is no earlier id to pass on.
     */
    var currentAdId: String = ""

    fun requestAndShowPreRollAd(
        context: Context,
        playerView: FrameLayout,
        player: ExoPlayer,
        videoUri: String,
        showPreRollAd: Boolean,
        coroutineScope: CoroutineScope,
        title: String,
        listener: GoogleServicesHolder,
        playWhenReady: Boolean,
    ) {
        Log.i("PreRollAd", "Step 1: Starting pre-roll ad request process")
        if (!showPreRollAd) {
            Log.i("PreRollAd", "Step 2: Pre-roll ads are disabled, playing video directly")
            MediaSources.setSource(player, context, videoUri, listener.subtitleUri)
            player.prepare()
            if (playWhenReady) {
                player.play()
            }
            return
        }

        Log.i("PreRollAd", "Step 2: Pre-roll ads are enabled, resetting first ad ended flag")
        // Each new request hands the previous id to tpslct and then clears it, so the same id is
        // never passed there twice.
        if (currentAdId.isNotEmpty()) {
            Log.i("PreRollAd", "Step 3: Destroying previous ad with ID: $currentAdId")
            execute(tpslct(currentAdId))
            currentAdId = ""
        } else {
            Log.i("PreRollAd", "Step 3: No previous ad to destroy")
        }

        Log.i("PreRollAd", "Step 4: Requesting new pre-roll ad from Tapsell")

        // Claimed by whichever of the request callback and the timeout finishes first.
        val responded = AtomicBoolean(false)
        // The timeout runs in coroutineScope, so its player calls run on that scope's dispatcher;
        // cancelling the scope also cancels the timeout and its fallback.
        val timeoutJob = coroutineScope.launch {
            kotlinx.coroutines.delay(PRE_ROLL_AD_TIMEOUT_MS)
            // If the ad answers after the delay, this compareAndSet has already set the flag to
            // true, so the late callback's compareAndSet fails and it discards the ad instead of
            // showing it over the playing video.
            if (responded.compareAndSet(false, true)) {
                Log.e("PreRollAd", "Pre-roll ad request timed out after ${PRE_ROLL_AD_TIMEOUT_MS}ms, playing main video")
                launch {
                    preRollReporterRepository.onAdRequestFailed(title, "Ad request timeout")
                }
                MediaSources.setSource(player, context, videoUri, listener.subtitleUri)
                player.prepare()
                if (playWhenReady) {
                    player.play()
                }
            }
        }

        // When the gate blocks, only onBlocked runs, but the timeout is still pending, so the main
        // video still starts after PRE_ROLL_AD_TIMEOUT_MS.
        if (AdGateChecks.canRequest("YOUR_PRE_ROLL_ZONE_ID")) {
            execute(
                tpsldb(
                    playerView,
                    playerView,
                    videoUri,
                    PreRollRequestCallback(
                        timeoutJob = timeoutJob,
                        responded = responded,
                        coroutineScope = coroutineScope,
                        state = listener,
                        player = player,
                        context = context,
                        videoUri = videoUri,
                        playWhenReady = playWhenReady,
                        controller = this,
                        title = title,
                    ),
                ),
            )
            return
        }
        AdGateChecks.onBlocked("pre-roll ad request")
    }
}
