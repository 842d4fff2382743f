/*
 * Receives the events of one shown pre-roll ad and reports each one through the controller's
 * preRollReporterRepository, launching the report in the given scope so the listener returns at
 * once. Error and close both end by setting the main video source, preparing the player and
 * starting it only when playWhenReady is true, so the main video continues whichever way the ad
 * ends. Close also dismisses the ad state in the shared GoogleServicesHolder and may seek to a
 * saved resume position. VAST arrival clears the holder's loading flag.
 */
package com.pelnomex.app.player_core.ads

import ads.listeners.AdErrorListener
import ads.listeners.AdInteractionListener
import android.content.Context
import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import app.network.constants.MediaSources
import options.GoogleServicesHolder
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreRollAdCallback(
    private val coroutineScope: CoroutineScope,
    private val state: GoogleServicesHolder,
    private val player: ExoPlayer,
    private val context: Context,
    private val videoUri: String,
    private val playWhenReady: Boolean,
    private val controller: PreRollAdController,
    private val title: String,
) : AdErrorListener, AdInteractionListener {

    override fun onAdShown() {
        Log.i("PreRollAd", "Step 8-I: Ad impression registered - ad is now visible to user")
        coroutineScope.launch {
            controller.preRollReporterRepository.onAdImpression(title)
        }
    }

    override fun onAdError(message: String) {
        Log.i("PreRollAd", "Step 8-F: Ad failed to show with error: $message")
        coroutineScope.launch {
            controller.preRollReporterRepository.onAdFailed(message, title)
        }

        Log.i("PreRollAd", "Step 10-F: Ad failure fallback - playing video directly")
        // This is the same fallback the controller uses when ads are off: main source with the
        // holder's subtitle, prepare, then play only if playWhenReady.
        MediaSources.setSource(player, context, videoUri, state.subtitleUri)
        player.prepare()
        if (playWhenReady) {
            player.play()
        }
    }

    override fun onAdClicked() {
        Log.i("PreRollAd", "Step 8-C: Ad was clicked by user")
        coroutineScope.launch {
            controller.preRollReporterRepository.onAdClicked(title)
        }
    }

    fun onAdClosed(completionState: AdShowCompletionState) {
        Log.i("PreRollAd", "Step 8-CL: Ad closed with completion state: $completionState")
        this@PreRollAdCallback.state.onDismiss()

        // hasHandledClose lets the resume seek happen at most once while the flag stays true, and
        // a resumePosition of 0 skips the seek; for example, 45000 seeks state.player to 45000 ms,
        // sets isSeeked and calls onResume.
        if (!this@PreRollAdCallback.state.hasHandledClose.value) {
            this@PreRollAdCallback.state.hasHandledClose.value = true
            val resumeMs = this@PreRollAdCallback.state.resumePosition
            if (resumeMs != 0L) {
                this@PreRollAdCallback.state.player.seekTo(resumeMs)
                this@PreRollAdCallback.state.isSeeked.value = true
                this@PreRollAdCallback.state.onResume()
            }
        }

        coroutineScope.launch {
            controller.preRollReporterRepository.onAdClosed(completionState, title)
        }
        Log.i("PreRollAd", "Step 10-CL: Ad playback completed - now playing main video content")
        MediaSources.setSource(player, context, videoUri, state.subtitleUri)
        player.prepare()
        if (playWhenReady) {
            player.play()
        }
    }

    fun onVastAvailable(vastString: String) {
        Log.i("PreRollAd", "Step 8-V: VAST ad content available: $vastString")
        coroutineScope.launch {
            controller.preRollReporterRepository.onVastAvailable(vastString, title)
        }
        // Loading is also cleared in PreRollRequestCallback.onSuccess before the ad is shown.
        this@PreRollAdCallback.state.isLoading.value = false
    }
}
