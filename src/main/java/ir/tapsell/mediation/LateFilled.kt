/*
 * Fill state for a network whose fill is treated as late; it has no descriptor and reports a
 * LATE_FILL response.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork
import common.util.Duration

data class LateFilled(val duration: Duration,
                      val subNetworksResponse: List<AdNetworkFillResponse>) : AdNetworkFillSource {
    override fun getDescriptor(): String? = null

    /**
     * The response uses the network's enum name, passes the stored duration as its latency and
     * passes the stored sub-network responses unchanged.
     */
    override fun fillFor(name: AdNetwork.Name): AdNetworkFillResponse {
        return AdNetworkFillResponse(
            name = name.name,
            status = AdNetworkFillStatus.LATE_FILL,
            latency = duration,
            subNetworksResponse = subNetworksResponse
        )
    }
}
