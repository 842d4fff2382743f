/*
 * Converts each zone's waterfall response into a Waterfall keyed by zone id, then hands the whole
 * map to the listener.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.network.model.WaterfallResponse

/**
 * Maps each zone's [WaterfallResponse] to a [Waterfall] and passes the result to [listener].
 */
class WaterfallResponseMapper(
    val listener: (Map<String, Waterfall>) -> Any?,
    val mapper: AdConfigFactory,
) : Function1<Map<String, WaterfallResponse>, Unit> {
    override fun invoke(result: Map<String, WaterfallResponse>) {
        // The linked map keeps the zones in the iteration order of result and is sized up front.
        val hashMap = LinkedHashMap<String, Waterfall>(result.size)

        for ((key, value) in result) {
            // zoneId comes from the map key rather than the response, and the ad networks are
            // converted through the factory.
            hashMap[key] = Waterfall(
                id = value.id,
                zoneId = key,
                type = value.type,
                waterfall = mapper.toAdNetworkConfigs(value.adNetworks).toMutableList(),
            )
        }

        // Called once for each invocation, even when result is empty.
        listener(hashMap)
    }
}
