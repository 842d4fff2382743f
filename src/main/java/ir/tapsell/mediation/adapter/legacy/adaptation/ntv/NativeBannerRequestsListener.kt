package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import support.runTask
import callback.MediationCallback
import com.google.android.gms.internal.pal.d3_2
import ir.tapsell.mediation.adapter.legacy.RemoveAdLambda
import ir.tapsell.sdk.TapsellAdRequestListener
import K8.u

/**
 * This listener has no fixed requestId. Each SDK result goes to the key that u.K picks from
 * adaptation.keys.
 */
class NativeBannerRequestsListener(
    private val adaptation: NativeAdaptationPrimary,
    private val listener: MediationCallback,
    private val zoneId: String
) : TapsellAdRequestListener() {
    override fun onAdAvailable(adId: String?) {
        runTask {
            // If u.K yields null, the result is dropped and nothing is reported.
            val requestId = u.K(adaptation.keys) as String?
            if (requestId != null) {
                if (adId != null) {
                    adaptation.entries[requestId] = NativeAdInfo(zoneId, adId)
                    (listener as d3_2).b(requestId, emptyList())
                    // Unlike NativeBannerRequestListener, success also queues RemoveAdLambda for
                    // the key, after b is called.
                    runTask(RemoveAdLambda(adaptation, requestId))
                } else {
                    (listener as d3_2).a(requestId, "Ad id is null", emptyList())
                    runTask(RemoveAdLambda(adaptation, requestId))
                }
            }
        }
    }

    override fun onError(message: String?) {
        runTask {
            val requestId = u.K(adaptation.keys) as String?
            if (requestId != null) {
                (listener as d3_2).a(requestId, message ?: "", emptyList())
                runTask(RemoveAdLambda(adaptation, requestId))
            }
        }
    }
}
