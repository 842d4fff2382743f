/*
 * Pairs an ad network name with its mutable fill state, which starts as UnrequestedState.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.adnetwork.AdNetwork

data class AdNetworkState(val name: AdNetwork.Name, var state: AdNetworkFillSource = UnrequestedState)
