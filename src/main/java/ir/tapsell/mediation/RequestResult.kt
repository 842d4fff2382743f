/*
 * Outcome of one ad request: its static info, whether and by which network it filled, latency,
 * waterfall responses and per-network errors.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import common.util.Duration

data class RequestResult(
    val staticInfo: RequestStaticInfo,
    val filled: Boolean,
    val filledNetwork: AdNetwork.Name?,
    val filledSubNetwork: String?,
    val responseLatency: Duration,
    val waterfallResult: List<AdNetworkFillResponse>,
    val adNetworkErrors: Map<AdNetwork.Name, String>,
)
