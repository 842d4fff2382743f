/*
 * Models a waterfall entry as a sealed hierarchy with one subclass per ad type, so callers read
 * the shared fields through the base type. Every subclass carries the network, zone, gap and
 * timeout. Only Native takes a narrower options type and an extra nativeVideoOnly flag.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonClass
import common.util.Duration
import config.ProfileState2

/**
 * One waterfall entry: the ad network to ask, its own zone for the ad, the time to wait before
 * moving on to the next entry, and the network's request timeout.
 */
sealed class AdNetworkAdConfig {
    /**
     * Parsed as AdNetwork.Name, which includes Unknown alongside the real networks.
     */
    abstract val adNetwork: AdNetwork.Name
    abstract val zoneId: String
    abstract val gapTime: Duration
    abstract val timeout: Duration
    /**
     * Native narrows this to AdOptions.Native, while the other subclasses keep the base type.
     */
    abstract val options: ProfileState2

    /**
     * Either a generated adapter or, when none is in the build, KotlinClassAdapterFactory reads
     * these by their constructor parameters.
     */
    @JsonClass(generateAdapter = true)
    data class Rewarded(
        override val adNetwork: AdNetwork.Name,
        override val zoneId: String,
        override val gapTime: Duration,
        override val timeout: Duration,
        override val options: ProfileState2,
    ) : AdNetworkAdConfig()

    @JsonClass(generateAdapter = true)
    data class Interstitial(
        override val adNetwork: AdNetwork.Name,
        override val zoneId: String,
        override val gapTime: Duration,
        override val timeout: Duration,
        override val options: ProfileState2,
    ) : AdNetworkAdConfig()

    @JsonClass(generateAdapter = true)
    data class AppOpen(
        override val adNetwork: AdNetwork.Name,
        override val zoneId: String,
        override val gapTime: Duration,
        override val timeout: Duration,
        override val options: ProfileState2,
    ) : AdNetworkAdConfig()

    @JsonClass(generateAdapter = true)
    data class Banner(
        override val adNetwork: AdNetwork.Name,
        override val zoneId: String,
        override val gapTime: Duration,
        override val timeout: Duration,
        override val options: ProfileState2,
    ) : AdNetworkAdConfig()

    /**
     * nativeVideoOnly defaults to false, so an entry without that key still reads, while the other
     * parameters have no default.
     */
    @JsonClass(generateAdapter = true)
    data class Native(
        override val adNetwork: AdNetwork.Name,
        override val zoneId: String,
        override val gapTime: Duration,
        override val timeout: Duration,
        val nativeVideoOnly: Boolean = false,
        override val options: AdOptions.Native,
    ) : AdNetworkAdConfig()

    @JsonClass(generateAdapter = true)
    data class PreRoll(
        override val adNetwork: AdNetwork.Name,
        override val zoneId: String,
        override val gapTime: Duration,
        override val timeout: Duration,
        override val options: ProfileState2,
    ) : AdNetworkAdConfig()
}
