/*
 * Converts a waterfall response into a Waterfall, mapping its ad networks through the config
 * factory into a mutable list and tagging it with this request id. It then passes the Waterfall to
 * the callback and ignores the callback's return value.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.waterfall.Waterfall
import ir.tapsell.mediation.network.model.WaterfallResponse

class WaterfallMapper(
    val responseCallback: (Waterfall) -> Any?,
    val requestId: String,
    val mapper: AdConfigFactory,
) : (WaterfallResponse) -> Unit {
    override fun invoke(obj: WaterfallResponse) {
        val waterfall = Waterfall(
            mapper.toAdNetworkConfigs(obj.adNetworks).toMutableList(),
            obj.type,
            obj.id,
            requestId,
        )
        responseCallback(waterfall)
    }
}
