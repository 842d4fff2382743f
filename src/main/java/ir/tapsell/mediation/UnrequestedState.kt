/*
 * Default fill state of AdNetworkState; it has no descriptor and builds a response from the
 * network name alone.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork

object UnrequestedState : AdNetworkFillSource {

    override fun getDescriptor(): String? = null

    override fun fillFor(name: AdNetwork.Name): AdNetworkFillResponse {
        return AdNetworkFillResponse(name.name)
    }
}
