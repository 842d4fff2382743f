/*
 * Tracks the request state of each ad network for one request and tells when none can still
 * produce a result.
 */
package ir.tapsell.mediation

import app.encoding2.Durations
import ir.tapsell.mediation.adnetwork.AdNetwork
import common.util.Duration

class AdNetworkTracker(val adNetworks: ArrayList<AdNetworkState>) {
    var completed = false
    val timer: Duration = Durations.now()
    fun findByAdNetwork(adNetwork: AdNetwork.Name): AdNetworkState? {
        return adNetworks.find { it.name == adNetwork }
    }

    /**
     * True when no network is Pending and either completed is set or no network is still
     * unrequested; an empty list counts as exhausted.
     */
    fun isExhausted(): Boolean {
        return (adNetworks.find { it.state is Pending } == null) &&
                (completed || (adNetworks.find { it.state is UnrequestedState } == null))
    }
}
