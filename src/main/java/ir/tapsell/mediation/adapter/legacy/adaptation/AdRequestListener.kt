/*
 * Passes the SDK's ad request result on to a mediation fill callback, using the mediation request
 * id as the key. A returned ad id is stored with its zone in the shared provider map before fill
 * is reported, so the map already holds the entry when onFilled runs.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation

import ad.mediation.FillCallback
import support.runTask
import ir.tapsell.sdk.TapsellAdRequestListener

class AdRequestListener (
    private val state: FullScreenAdProvider,
    private val listener: FillCallback,
    private val mediationRequestId: String,
    private val zoneId: String
) : TapsellAdRequestListener() {

    override fun onAdAvailable(adId: String?) {
        runTask {
            adId?.also {
                state.adInfos[mediationRequestId] =
                    FullScreenAdInfo(
                        zoneId,
                        it
                    )
                listener.onFilled(mediationRequestId, listOf())
            } ?: listener.onError(mediationRequestId, "Ad id is null", listOf())
        }
    }

    override fun onError(message: String?) {
        runTask {
            // A null message is passed on as an empty string.
            listener.onError(mediationRequestId, message ?: "", listOf())
        }
    }


}
