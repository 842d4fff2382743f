/*
 * Hands out stored ad fill info for display at most once per id, and resolves the adapter that
 * shows an ad of a given network and type.
 */
package ir.tapsell.mediation

import adapter.AdAdapter
import android.util.Log
import ir.tapsell.mediation.AdStore as v1_2
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.report.ReportStorage
import ads.listeners.AdErrorListener
import nativead.NativeLayoutInflater

class AdShower(
    val adStateHolder: v1_2,
    private val adapterProvider: AdNetworkMediator,
    nativeLayoutInflater: NativeLayoutInflater,
    val reportSender: ReportStorage,
) {

    /**
     * Holds the ids already handed out by takeAdForShow; nothing here ever removes an id.
     */
    private val shownAdIds = arrayListOf<String>()

    fun takeAdForShow(adErrorListener: AdErrorListener, id: String): AdFillInfo? {
        val adFillInfo = adStateHolder.ads[id]
        return when {
            // This check runs first, so a second call with the same id reports an error to the
            // listener even while the ad is still in the store.
            shownAdIds.contains(id) -> {
                adErrorListener.onAdError("The ad has already been shown.")
                null
            }
            adFillInfo != null -> {
                shownAdIds.add(id)
                adFillInfo
            }
            else -> {
                // An unknown id is only logged; the listener is not called.
                Log.e("Tapsell", "Show ad was invoked with an invalid ad id.")
                null
            }
        }
    }

    @Throws
    fun getShowAdapter(name: AdNetwork.Name, type: AdType): AdAdapter {
        // Only an AvailableResult yields an adapter; any other availability result becomes a
        // TapsellException naming the ad type.
        return when (val adNetwork = adapterProvider.getAvailability(name, type)) {
            is AvailableResult -> adNetwork.adapter
            else -> throw TapsellException("Internal Error occurred in Tapsell trying to show an ad with type: $type")
        }
    }
}
