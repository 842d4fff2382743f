/*
 * Passes the zone's cached waterfall to the callback when one exists; on a cache miss it does
 * nothing.
 */
package ir.tapsell.mediation

import kotlin.jvm.internal.Lambda
import app.encoding2.MediatorContext
import ir.tapsell.mediation.ad.waterfall.Waterfall

class CachedWaterfallDelivery(
    val context: MediatorContext,
    val zoneId: String,
    val callback: (Waterfall) -> Unit) : Lambda<Any?>(0), () -> Any? {

    override fun invoke() {
        context.waterfalls[zoneId]?.let {
            callback(it)
        }
    }

}
