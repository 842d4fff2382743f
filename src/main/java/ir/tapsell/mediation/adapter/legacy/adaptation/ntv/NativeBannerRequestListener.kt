package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import support.runTask
import callback.MediationCallback
import com.google.android.gms.internal.pal.d3_2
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
                // The entry is stored before success is reported, so it is already present when b
                // runs.
                adaptation.entries[requestId] = NativeAdInfo(zoneId, adId)
                (listener as d3_2).b(requestId, emptyList())
            } else {
                (listener as d3_2).a(requestId, "Ad id is null", emptyList())
                // On failure, RemoveAdLambda for this request is queued only after the failure has
                // been reported.
                runTask(RemoveAdLambda(adaptation, requestId))
            }
        }
    }

    /**
     * A null SDK message is reported as an empty string.
     */
    override fun onError(message: String?) {
        runTask {
            (listener as d3_2).a(requestId, message ?: "", emptyList())
            runTask(RemoveAdLambda(adaptation, requestId))
        }
    }
}
