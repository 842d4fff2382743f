package ir.tapsell.mediation

import common.util.Duration
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.request.AdNetworkFillStatus
import ir.tapsell.mediation.adnetwork.AdNetwork

/**
 * Successful fill, so the response has no errorMessage.
 */
data class FilledFillResult(
    val duration: Duration,
    val subNetworksResponse: List<SubNetworkTerminal>,
) : AdNetworkFillSource {
    override fun fillFor(name: AdNetwork.Name) = AdNetworkFillResponse(
        networkName = name.name,
        status = AdNetworkFillStatus.FILLED,
        duration = duration,
        subNetworksResponse = subNetworksResponse
    )

    /**
     * Null because a filled result has no message to describe.
     */
    override fun getDescriptor() = null
}
