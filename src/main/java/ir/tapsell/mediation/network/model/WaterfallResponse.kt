/*
 * Decodes a zone's waterfall into one subtype per format. Each subtype types its entry list with
 * the matching RawAdNetworkAdConfig subtype, so the entries decode with that format's fields. The
 * base class also exposes the id and the entries as id and adNetworks, and each subtype fixes its
 * own type.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.ad.AdType

/** A zone's waterfall as the server sends it; the JSON's "adType" picks the subtype. */
sealed class WaterfallResponse {
    abstract val waterfallId: String
    abstract val waterfall: List<RawAdNetworkAdConfig>
    /**
     * Every subtype implements type as a getter, not a constructor property, so the generated
     * adapters never read it from the JSON.
     */
    abstract val type: AdType

    /**
     * Both aliases read the abstract properties on each access, so they always match the decoded
     * subtype's values.
     */
    val id: String get() = waterfallId
    val adNetworks: List<RawAdNetworkAdConfig> get() = waterfall

    @JsonClass(generateAdapter = true)
    data class Rewarded(override val waterfallId: String, override val waterfall: List<RawAdNetworkAdConfig.Rewarded>) : WaterfallResponse() {
        override val type get() = AdType.REWARDED
    }

    @JsonClass(generateAdapter = true)
    data class Interstitial(override val waterfallId: String, override val waterfall: List<RawAdNetworkAdConfig.Interstitial>) : WaterfallResponse() {
        override val type get() = AdType.INTERSTITIAL
    }

    @JsonClass(generateAdapter = true)
    data class Banner(override val waterfallId: String, override val waterfall: List<RawAdNetworkAdConfig.Banner>) : WaterfallResponse() {
        override val type get() = AdType.BANNER
    }

    /**
     * Native entries carry AdOptions.Native, which is defaulted when the JSON omits it.
     */
    @JsonClass(generateAdapter = true)
    data class Native(override val waterfallId: String, override val waterfall: List<RawAdNetworkAdConfig.Native>) : WaterfallResponse() {
        override val type get() = AdType.NATIVE
    }

    @JsonClass(generateAdapter = true)
    data class PreRoll(override val waterfallId: String, override val waterfall: List<RawAdNetworkAdConfig.PreRoll>) : WaterfallResponse() {
        override val type get() = AdType.PRE_ROLL
    }
}
