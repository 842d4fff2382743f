/*
 * Reports banner load results without holding a request id. Each callback takes the first key of
 * the adaptation's keys as the request and reports the outcome to the mediation callback. It then
 * queues that request's RemoveAdLambda through runTask, on success as well as on failure.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import support.runTask
import ad.mediation.FillCallback as MediationCallback
import ir.tapsell.mediation.adapter.legacy.RemoveAdLambda
import ir.tapsell.sdk.TapsellAdRequestListener

class NativeBannerRequestsListener(
    private val adaptation: NativeAdaptationPrimary,
    private val listener: MediationCallback,
    private val zoneId: String
) : TapsellAdRequestListener() {
    override fun onAdAvailable(adId: String?) {
        runTask {
            // With several pending requests, the result goes to whichever key iterates first. With
            // no keys, the callback reports nothing.
            val requestId = adaptation.keys.firstOrNull() as String?
            if (requestId != null) {
                if (adId != null) {
                    adaptation.entries[requestId] = NativeAdInfo(zoneId, adId)
                    listener.onFilled(requestId, emptyList())
                    // The nested runTask makes removal a later task, so the entry exists when
                    // onFilled runs but not for long after.
                    runTask(RemoveAdLambda(adaptation, requestId))
                } else {
                    listener.onError(requestId, "Ad id is null", emptyList())
                    runTask(RemoveAdLambda(adaptation, requestId))
                }
            }
        }
    }

    override fun onError(message: String?) {
        runTask {
            val requestId = adaptation.keys.firstOrNull() as String?
            if (requestId != null) {
                listener.onError(requestId, message ?: "", emptyList())
                runTask(RemoveAdLambda(adaptation, requestId))
            }
        }
    }
}
