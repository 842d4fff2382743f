/*
 * Describes a successful network fill and turns it into a FILLED AdNetworkFillResponse for a given
 * network name.
 */
package ir.tapsell.mediation

import common.util.Duration
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse as SubNetworkTerminal

data class FilledFillResult(
    val duration: Duration,
    val subNetworksResponse: List<SubNetworkTerminal>,
) : AdNetworkFillSource {
    /**
     * Unlike FailedFillResult, no error message is set on the response.
     */
    override fun fillFor(name: AdNetwork.Name) = AdNetworkFillResponse(
        name = name.name,
        status = AdNetworkFillStatus.FILLED,
        latency = duration,
        subNetworksResponse = subNetworksResponse
    )

    /**
     * A filled result has no descriptor, so this is always null.
     */
    override fun getDescriptor() = null
}
