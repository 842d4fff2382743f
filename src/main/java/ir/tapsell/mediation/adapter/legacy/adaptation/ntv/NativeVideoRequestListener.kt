package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import support.runTask
import callback.MediationCallback
import com.google.android.gms.internal.pal.d3_2
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoadListener

/**
 * Reports a native video load for one fixed requestId. No failure path here queues RemoveAdLambda.
 */
class NativeVideoRequestListener(
    private val listener: MediationCallback,
    private val requestId: String,
    private val adaptation: NativeAdaptationSecondary,
    private val zoneId: String
) : TapsellNativeVideoAdLoadListener {
    /**
     * All three failure callbacks report through a, with the SDK message or a fixed text.
     */
    override fun onError(message: String) {
        runTask {
            (listener as d3_2).a(requestId, message, emptyList())
        }
    }

    override fun onNoAdAvailable() {
        runTask {
            (listener as d3_2).a(requestId, "No ad available", emptyList())
        }
    }

    override fun onNoNetwork() {
        runTask {
            (listener as d3_2).a(requestId, "No connection.", emptyList())
        }
    }

    override fun onRequestFilled(tapsellNativeVideoAd: TapsellNativeVideoAd) {
        runTask {
            // The loaded ad object itself is stored, where banners store an id string.
            adaptation.entries[requestId] = NativeAdInfo(zoneId, tapsellNativeVideoAd)
            (listener as d3_2).b(requestId, emptyList())
        }
    }
}
