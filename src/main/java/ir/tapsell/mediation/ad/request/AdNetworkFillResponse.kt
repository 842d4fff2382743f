/*
 * Per-network outcome of a fill attempt, nested through subNetworksResponse; an unreported network
 * defaults to UNREACHED with no latency or error.
 */
package ir.tapsell.mediation.ad.request

import com.squareup.moshi.JsonClass
import common.util.Duration

@JsonClass(generateAdapter = true)
data class AdNetworkFillResponse(
    val name: String,
    val status: AdNetworkFillStatus = AdNetworkFillStatus.UNREACHED,
    val latency: Duration? = null,
    val errorMessage: String? = null,
    val subNetworksResponse: List<AdNetworkFillResponse> = listOf()
)
