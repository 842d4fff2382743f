/*
 * Holds one ad network's settings decoded from the JSON keys name, appKey, appId and timeout.
 * appId defaults to null and timeout defaults to one minute.
 */
package ir.tapsell.mediation.adnetwork.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ir.tapsell.mediation.adnetwork.AdNetwork

import java.util.concurrent.TimeUnit

import common.util.Duration as Time

@JsonClass(generateAdapter = true)
data class AdNetworkConfig(
    @Json(name = "name") val name: AdNetwork.Name,
    @Json(name = "appKey") val key: String,
    @Json(name = "appId") val id: String? = null,
    @Json(name = "timeout") val timeout: Time = Time(1L, TimeUnit.MINUTES)
)
