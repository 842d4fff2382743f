/*
 * Loads and plays pre-roll video ads of the ad network SDK behind the mediation's pre-roll slot.
 * load creates one TapsellPrerollAd per request id. When that ad becomes available, load stores it
 * with its VAST address and reports the fill. showAd plays a stored ad and routes each player
 * event and error through submitTask to onEvent or onError. Those set per-request holders in the
 * event maps, which getOrCreateStats creates on first use.
 */
package mediation

import ad.mediation.BaseAd
import ad.mediation.FillCallback
import ad.mediation.PreRollVideoRequest
import adapter.AdAdapter
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import ir.tapsell.mediation.PreRollSlot
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adapter.legacy.AdErrorLambda
import ir.tapsell.mediation.adapter.legacy.AdEventLambda
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PreRollException
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PrerollAdaptation
import ir.tapsell.sdk.preroll.TapsellPrerollAd
import ir.tapsell.sdk.preroll.TapsellPrerollAdListener
import support.getOrCreateStats
import support.runTask
import support.submitAsync
import support.submitTask

/**
 * The pre-roll adapter of the ad network SDK. A loaded ad waits in `clicks` under its request id
 * with its VAST address in [loadedAds]; playing it turns the SDK's IMA events into the per-ad
 * event holders the show side subscribes to.
 */
abstract class BasePrerollAdaptation : AdAdapter, PreRollSlot {
    /**
     * Written only when the SDK reports an ad as available, keyed by request id.
     */
    val loadedAds = LinkedHashMap<String, String>()
    var currentAdId: String? = null
    /**
     * STARTED sets both the start and the impression holders to true. CLICKED sets the click
     * holder. COMPLETED or SKIPPED set the completion holder. Any ad error sets the error holder
     * to its message.
     */
    val startEvents = LinkedHashMap<String, Any>()
    val impressionEvents = LinkedHashMap<String, Any>()
    val clickEvents = LinkedHashMap<String, Any>()
    val completionEvents = LinkedHashMap<String, Any>()
    val errorEvents = LinkedHashMap<String, Any>()

    override val type: AdType get() = AdType.PRE_ROLL

    /**
     * The cast is done on every access, so this class works only when the runtime object is a
     * PrerollAdaptation.
     */
    private val state get() = this as PrerollAdaptation

    @Suppress("UNCHECKED_CAST")
    override fun load(ad: BaseAd, callback: FillCallback) {
        // The request's reporter is read as a list of request ids, and adData is cast to String.
        // Each id gets its own ad object built from the request's container, player and video
        // path.
        val request = ad as PreRollVideoRequest
        (request.reporter as List<*>).forEach { item ->
            val id = item as String
            val prerollAd = TapsellPrerollAd(state.context, request.adData as String, request.container, request.videoPlayer, request.videoPath)
            // contentUrl is shared state rewritten for each id. Within one request the value is
            // the same video path each time.
            state.contentUrl = request.videoPath
            prerollAd.requestAd(object : TapsellPrerollAdListener {
                // Both listener bodies run through runTask. The ad is stored in clicks only on
                // success, so showAd finds nothing for an id whose load failed.
                override fun onAdAvailable(vastUrl: String) = runTask {
                    loadedAds[id] = vastUrl
                    (state.clicks as MutableMap<String, TapsellPrerollAd>)[id] = prerollAd
                    callback.onFilled(id, listOf())
                }

                // A failed load reports the error for that id with an empty list and stores
                // nothing.
                override fun onError(message: String) = runTask { callback.onError(id, message, listOf()) }
            })
        }
    }

    /** Plays the loaded ad of [requestId]; it throws when that ad was never loaded or already destroyed. */
    override fun showAd(requestId: String) {
        // The lookup happens on the calling thread, so a missing ad throws before anything is
        // submitted.
        val prerollAd = state.clicks[requestId] as TapsellPrerollAd? ?: throw PreRollException.AdNotFound(requestId)
        submitAsync {
            // Each player event and error is wrapped in submitTask, so onEvent and onError run as
            // tasks, not inside the SDK callback.
            prerollAd.showAd(
                { event -> submitTask { onEvent(requestId, event) } },
                { event -> submitTask { onError(requestId, event) } },
            )
        }
    }

    private fun onEvent(requestId: String, event: AdEvent) {
        // Every event goes to AdEventLambda first, whatever its type, and is then mapped to a
        // holder.
        AdEventLambda(state, requestId, event).invoke()
        when (event.type) {
            AdEvent.AdEventType.STARTED -> {
                getOrCreateStats(requestId, startEvents).setValue(true)
                getOrCreateStats(requestId, impressionEvents).setValue(true)
            }
            AdEvent.AdEventType.CLICKED -> getOrCreateStats(requestId, clickEvents).setValue(true)
            // COMPLETED and SKIPPED share the completion holder with different states. Event types
            // not listed here change no holder.
            AdEvent.AdEventType.COMPLETED -> getOrCreateStats(requestId, completionEvents).setValue(AdShowCompletionState.COMPLETED)
            AdEvent.AdEventType.SKIPPED -> getOrCreateStats(requestId, completionEvents).setValue(AdShowCompletionState.SKIPPED)
            else -> Unit
        }
    }

    private fun onError(requestId: String, event: AdErrorEvent) {
        AdErrorLambda(state, requestId, event).invoke()
        // The error holder gets the error's localized message, or an empty string when that
        // message is null.
        getOrCreateStats(requestId, errorEvents).setValue(event.error.localizedMessage ?: "")
    }
}
