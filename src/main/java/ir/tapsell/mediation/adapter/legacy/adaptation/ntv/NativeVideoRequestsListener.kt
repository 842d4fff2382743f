/*
 * Reports native video load results without holding a request id. Each callback reads the first
 * key of the adaptation's keys when it runs and sends the outcome to the mediation callback under
 * that key. It then queues RemoveAdLambda for that key through runTask. Because of the nested
 * runTask, removal runs as a later task, after the callback has been told.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import support.runTask
import ad.mediation.FillCallback as MediationCallback
import ir.tapsell.mediation.adapter.legacy.RemoveAdLambda
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoadListener

class NativeVideoRequestsListener(
    private val adaptation: NativeAdaptationSecondary,
    private val zoneId: String,
    private val listener: MediationCallback
) : TapsellNativeVideoAdLoadListener {
    override fun onError(message: String) {
        runTask {
            // With no pending keys, the error is dropped without any report. With several keys, it
            // is charged to the first one in iteration order.
            val requestId = adaptation.keys.firstOrNull() as String?
            if (requestId != null) {
                listener.onError(requestId, message, emptyList())
                runTask(RemoveAdLambda(adaptation, requestId))
            }
        }
    }

    /**
     * This uses the same first-key lookup and removal as onError, but with a fixed message.
     */
    override fun onNoAdAvailable() {
        runTask {
            val requestId = adaptation.keys.firstOrNull() as String?
            if (requestId != null) {
                listener.onError(requestId, "No ad available", emptyList())
                runTask(RemoveAdLambda(adaptation, requestId))
            }
        }
    }

    override fun onNoNetwork() {
        runTask {
            val requestId = adaptation.keys.firstOrNull() as String?
            if (requestId != null) {
                listener.onError(requestId, "No connection.", emptyList())
                runTask(RemoveAdLambda(adaptation, requestId))
            }
        }
    }

    override fun onRequestFilled(tapsellNativeVideoAd: TapsellNativeVideoAd) {
        runTask {
            val requestId = adaptation.keys.firstOrNull() as String?
            if (requestId != null) {
                // The ad is stored before b is called. Removal is queued through runTask only
                // after b has been called.
                adaptation.entries[requestId] = NativeAdInfo(zoneId, tapsellNativeVideoAd)
                listener.onFilled(requestId, emptyList())
                // Removal follows a fill as well, so the stored video ad lives only until the
                // queued task runs.
                runTask(RemoveAdLambda(adaptation, requestId))
            }
        }
    }
}
