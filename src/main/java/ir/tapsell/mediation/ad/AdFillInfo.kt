/*
 * Record of one ad fill: the request, zone, waterfall and network that served it, an optional
 * sub-network, the request-response latency, the connection type and options.
 */
package ir.tapsell.mediation.ad

import config.ProfileState2 as AdOptions
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.ConnectionType
import ir.tapsell.mediation.adnetwork.AdNetwork
import common.util.Duration

@JsonClass(generateAdapter = true)
data class AdFillInfo(
    val requestId: String,
    val zoneId: String,
    val waterfallId: String,
    val type: AdType,
    val adNetwork: AdNetwork.Name,
    val subNetwork: String?,
    val requestResponseLatency: Duration,
    val connectionType: ConnectionType,
    val options: AdOptions
)
