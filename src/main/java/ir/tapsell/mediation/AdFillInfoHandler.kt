/*
 * Logs each newly filled ad with its request id, type and ad network, then stores it in the
 * callback's ads map under its request id.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.AdStore as v1_2
import ir.tapsell.mediation.ad.AdFillInfo
import kotlin.jvm.internal.Lambda
import app.log.LogHolder

class AdFillInfoHandler(private val callback: v1_2) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?) {
        val adFillInfo = p1 as AdFillInfo
        adFillInfo.apply {
            LogHolder.instance.info("Mediator", "New ad was provided",
                "Id" to requestId,
                "Type" to type,
                "AdNetwork" to adNetwork
            )
        }

        // A second fill with the same request id replaces the earlier entry.
        callback.ads[adFillInfo.requestId] = adFillInfo
    }

}
