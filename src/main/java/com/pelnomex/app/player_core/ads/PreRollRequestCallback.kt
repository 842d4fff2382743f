/*
 * Handles the answer to one pre-roll ad request. Both outcomes first cancel the shared timeout,
 * then try to claim the shared AtomicBoolean, and only the claimant acts. A claimed success stores
 * the ad id in the controller, clears loading, reports the success and hands the id with a new
 * PreRollAdCallback to tpsldk through execute. An unclaimed success passes its id to tpslct. A
 * claimed failure reports the message and starts the main video inside coroutineScope.
 */
package com.pelnomex.app.player_core.ads

import support.execute
import request.AdRequestListener as FilterTextComposables
import android.content.Context
import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import app.network.constants.MediaSources
import options.GoogleServicesHolder
import ir.tapsell.mediation.tpslct
import ir.tapsell.mediation.tpsldk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class PreRollRequestCallback(
    private val timeoutJob: Job,
    private val responded: AtomicBoolean,
    private val coroutineScope: CoroutineScope,
    private val state: GoogleServicesHolder,
    private val player: ExoPlayer,
    private val context: Context,
    private val videoUri: String,
    private val playWhenReady: Boolean,
    private val controller: PreRollAdController,
    private val title: String,
) : FilterTextComposables {

    override fun onSuccess(adId: String) {
        // Cancelling first stops a timeout that has not fired yet, but only the compareAndSet
        // below settles a race in which the timeout has already fired.
        timeoutJob.cancel()

        if (responded.compareAndSet(false, true)) {
            Log.i("PreRollAd", "Step 5: Ad request successful, received ad ID: $adId")
            controller.currentAdId = adId
            state.isLoading.value = false

            coroutineScope.launch {
                controller.preRollReporterRepository.onAdRequestSuccess(adId, title, adId)
            }

            Log.i("PreRollAd", "Step 7: Showing pre-roll ad")
            execute(
                tpsldk(
                    adId,
                    PreRollAdCallback(
                        coroutineScope = coroutineScope,
                        state = state,
                        player = player,
                        context = context,
                        videoUri = videoUri,
                        playWhenReady = playWhenReady,
                        controller = controller,
                        title = title,
                    ),
                ),
            )
        } else {
            Log.i("PreRollAd", "Step 5: Ad request succeeded after timeout already released playback to the main video, destroying unused ad $adId")
            execute(tpslct(adId))
        }
    }

    override fun onFailure(message: String) {
        timeoutJob.cancel()

        // If the timeout already claimed the flag, the main video is already playing, so a late
        // failure does nothing, not even a report.
        if (responded.compareAndSet(false, true)) {
            Log.i("PreRollAd", "Step 5-F: Ad request failed")
            coroutineScope.launch {
                controller.preRollReporterRepository.onAdRequestFailed(title, message)
            }

            Log.i("PreRollAd", "Step 7-F: Ad request failure fallback - playing video directly")
            // The SDK calls back on its own thread; the player is used on the scope's (main) thread, as the timeout does.
            coroutineScope.launch {
                MediaSources.setSource(player, context, videoUri, state.subtitleUri)
                player.prepare()
                if (playWhenReady) {
                    player.play()
                }
            }
        }
    }
}
