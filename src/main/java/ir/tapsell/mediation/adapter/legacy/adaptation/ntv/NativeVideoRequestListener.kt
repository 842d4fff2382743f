/*
 * Forwards a native video load result for the request id fixed at construction to the mediation
 * callback, inside runTask. The three failure callbacks become onError with either the SDK message
 * or a fixed text. A fill stores the TapsellNativeVideoAd object itself, not an id.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.ntv

import support.runTask
import ad.mediation.FillCallback as MediationCallback
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAd
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoadListener

class NativeVideoRequestListener(
    private val listener: MediationCallback,
    private val requestId: String,
    private val adaptation: NativeAdaptationSecondary,
    private val zoneId: String
) : TapsellNativeVideoAdLoadListener {
    override fun onError(message: String) {
        runTask {
            listener.onError(requestId, message, emptyList())
        }
    }

    override fun onNoAdAvailable() {
        runTask {
            listener.onError(requestId, "No ad available", emptyList())
        }
    }

    override fun onNoNetwork() {
        runTask {
            listener.onError(requestId, "No connection.", emptyList())
        }
    }

    override fun onRequestFilled(tapsellNativeVideoAd: TapsellNativeVideoAd) {
        runTask {
            // The entry is written before onFilled. This listener queues no removal on any path,
            // so the entry stays.
            adaptation.entries[requestId] = NativeAdInfo(zoneId, tapsellNativeVideoAd)
            listener.onFilled(requestId, emptyList())
        }
    }
}
