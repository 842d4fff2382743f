package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import support.runTask
import callback.MediationCallback
import com.google.android.gms.internal.pal.d3_2
import ir.tapsell.mediation.adapter.legacy.RemoveAdLambda
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoadListener
import K8.u

/**
 * Video counterpart of NativeBannerRequestsListener. Every outcome, success included, queues
 * RemoveAdLambda for the key u.K picked.
 */
class NativeVideoRequestsListener(
    private val adaptation: NativeAdaptationSecondary,
    private val zoneId: String,
    private val listener: MediationCallback
) : TapsellNativeVideoAdLoadListener {
    override fun onError(message: String) {
        runTask {
            // A null key means there is no pending request. The result is then ignored and nothing
            // is reported.
            val requestId = u.K(adaptation.keys) as String?
            if (requestId != null) {
                (listener as d3_2).a(requestId, message, emptyList())
                runTask(RemoveAdLambda(adaptation, requestId))
            }
        }
    }

    override fun onNoAdAvailable() {
        runTask {
            val requestId = u.K(adaptation.keys) as String?
            if (requestId != null) {
                (listener as d3_2).a(requestId, "No ad available", emptyList())
                runTask(RemoveAdLambda(adaptation, requestId))
            }
        }
    }

    override fun onNoNetwork() {
        runTask {
            val requestId = u.K(adaptation.keys) as String?
            if (requestId != null) {
                (listener as d3_2).a(requestId, "No connection.", emptyList())
                runTask(RemoveAdLambda(adaptation, requestId))
            }
        }
    }

    override fun onRequestFilled(tapsellNativeVideoAd: TapsellNativeVideoAd) {
        runTask {
            val requestId = u.K(adaptation.keys) as String?
            if (requestId != null) {
                // The ad is stored before b is called. Removal is queued through runTask only
                // after b has been called.
                adaptation.entries[requestId] = NativeAdInfo(zoneId, tapsellNativeVideoAd)
                (listener as d3_2).b(requestId, emptyList())
                runTask(RemoveAdLambda(adaptation, requestId))
            }
        }
    }
}
