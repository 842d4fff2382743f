/*
 * Models one waterfall entry per ad format as Moshi data classes. Each subtype has the same name,
 * zone, gap-time and timeout fields, and only the native entry adds options.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonClass
import common.util.Duration
import ir.tapsell.mediation.adnetwork.AdOptions

/** A waterfall entry as the server sends it; the ad network is still a plain name. */
sealed class RawAdNetworkAdConfig {
    abstract val name: String
    abstract val zoneId: String
    abstract val gapTime: Duration
    abstract val timeout: Duration

    /**
     * Which subtype a JSON entry becomes depends on the list type of the WaterfallResponse that
     * holds it, not on any field here. For example, a WaterfallResponse.Rewarded decodes its
     * entries as Rewarded.
     */
    @JsonClass(generateAdapter = true)
    data class Rewarded(override val name: String, override val zoneId: String, override val gapTime: Duration, override val timeout: Duration) : RawAdNetworkAdConfig()

    @JsonClass(generateAdapter = true)
    data class Interstitial(override val name: String, override val zoneId: String, override val gapTime: Duration, override val timeout: Duration) : RawAdNetworkAdConfig()

    @JsonClass(generateAdapter = true)
    data class AppOpen(override val name: String, override val zoneId: String, override val gapTime: Duration, override val timeout: Duration) : RawAdNetworkAdConfig()

    @JsonClass(generateAdapter = true)
    data class Banner(override val name: String, override val zoneId: String, override val gapTime: Duration, override val timeout: Duration) : RawAdNetworkAdConfig()

    /**
     * When the JSON has no options, the generated adapter uses the Kotlin default
     * AdOptions.Native() instead of failing.
     */
    @JsonClass(generateAdapter = true)
    data class Native(
        override val name: String,
        override val zoneId: String,
        override val gapTime: Duration,
        override val timeout: Duration,
        val options: AdOptions.Native = AdOptions.Native(),
    ) : RawAdNetworkAdConfig()

    /**
     * Pre-roll entries have the same four fields as the other formats. They are decoded when a
     * WaterfallResponse.PreRoll lists them.
     */
    @JsonClass(generateAdapter = true)
    data class PreRoll(override val name: String, override val zoneId: String, override val gapTime: Duration, override val timeout: Duration) : RawAdNetworkAdConfig()
}
