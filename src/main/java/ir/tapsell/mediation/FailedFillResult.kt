/*
 * Describes a failed network fill and turns it into a FAILED AdNetworkFillResponse for a given
 * network name.
 */
package ir.tapsell.mediation

import common.util.Duration
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse as SubNetworkTerminal

data class FailedFillResult(
    val message: String,
    val duration: Duration,
    val subNetworksResponse: List<SubNetworkTerminal>,
) : AdNetworkFillSource {
    /**
     * The response carries the name's string, the duration as latency, the message as error text
     * and the sub-network responses as given.
     */
    override fun fillFor(name: AdNetwork.Name) = AdNetworkFillResponse(
        name = name.name,
        status = AdNetworkFillStatus.FAILED,
        latency = duration,
        errorMessage = message,
        subNetworksResponse = subNetworksResponse
    )

    /**
     * The failure message also serves as the descriptor.
     */
    override fun getDescriptor() = message
}
