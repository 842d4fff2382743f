package ir.tapsell.mediation

import ir.tapsell.mediation.adnetwork.AdNetwork
import common.util.Duration

/**
 * Outcome of one ad request: latency, waterfall responses and errors keyed by network.
 */
data class RequestResult(
    val staticInfo: RequestStaticInfo,
    val filled: Boolean,
    val filledNetwork: AdNetwork.Name?,
    val filledSubNetwork: String?,
    val responseLatency: Duration,
    val waterfallResult: ArrayList<RequestProfile.SubNetworkTerminal>,
    val adNetworkErrors: Map<AdNetwork.Name, AdError>,
)
