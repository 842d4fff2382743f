/*
 * Reports one banner load outcome to the mediation callback. A non-null ad id is saved in the
 * adaptation's entries and reported as filled. A null id or an SDK error is reported as an error,
 * and then the request is queued for removal.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import support.runTask
import ad.mediation.FillCallback as MediationCallback
import ir.tapsell.mediation.adapter.legacy.RemoveAdLambda
import ir.tapsell.sdk.TapsellAdRequestListener

/**
 * Handles the load result for one fixed requestId. Each callback's work is posted through
 * runTask.
 */
class NativeBannerRequestListener(
    private val adaptation: NativeAdaptationPrimary,
    private val listener: MediationCallback,
    private val requestId: String,
    private val zoneId: String
) : TapsellAdRequestListener() {
    override fun onAdAvailable(adId: String?) {
        runTask {
            if (adId != null) {
                // The entry is written before onFilled, and no removal follows on success, so it
                // stays in the entries.
                adaptation.entries[requestId] = NativeAdInfo(zoneId, adId)
                listener.onFilled(requestId, emptyList())
            } else {
                listener.onError(requestId, "Ad id is null", emptyList())
                runTask(RemoveAdLambda(adaptation, requestId))
            }
        }
    }

    override fun onError(message: String?) {
        runTask {
            // A null SDK message is passed on as an empty string.
            listener.onError(requestId, message ?: "", emptyList())
            runTask(RemoveAdLambda(adaptation, requestId))
        }
    }
}
