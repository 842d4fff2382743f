/*
 * Fill state that holds the start time of a network request that is still pending.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.TapsellException
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import common.util.Duration

data class Pending(val startTime: Duration) : AdNetworkFillSource {
    override fun getDescriptor(): String? = null
    /**
     * fillFor always throws TapsellException, so a waterfall state that still holds Pending cannot
     * be turned into responses.
     */
    override fun fillFor(name: AdNetwork.Name): AdNetworkFillResponse =
        throw TapsellException("Invalid PENDING state was found in request waterfall state")
}
