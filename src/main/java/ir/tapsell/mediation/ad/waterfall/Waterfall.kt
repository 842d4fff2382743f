/*
 * Holds one waterfall: an ordered, mutable list of ad network configs for one ad type, identified
 * by id and zoneId.
 */
package ir.tapsell.mediation.ad.waterfall

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig

@JsonClass(generateAdapter = true)
data class Waterfall(
    val waterfall: MutableList<AdNetworkAdConfig>,
    val type: AdType,
    val id: String,
    val zoneId: String,
) {
    // Hashes and prints the fields in the order id, zoneId, type, waterfall.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + zoneId.hashCode()
        result = result * 31 + type.hashCode()
        // The list is mutable, so changing it after the object is used as a hash key changes this
        // hash.
        return result * 31 + waterfall.hashCode()
    }

    override fun toString(): String =
        "Waterfall(id=$id, zoneId=$zoneId, type=$type, waterfall=$waterfall)"
}
