/*
 * Delivers the cached waterfall for a zone, or on a miss queues the delivery until one arrives; in
 * both cases it then starts a background refresh.
 */
package ir.tapsell.mediation

import ir.tapsell.core.utils.common.ConfigRetryScheduler
import kotlin.jvm.internal.Lambda
import app.log.LogHolder
import ir.tapsell.mediation.ad.waterfall.Waterfall
import app.encoding2.MediatorContext

class WaterfallCacheLookup(
    private val context: MediatorContext,
    private val zoneId: String,
    private val requestId: String,
    private val callback: (Waterfall) -> Unit) : Lambda<Any?>(0), () -> Any? {

    override fun invoke() {
        // A cache hit calls back at once with the cached value, even though a fresh fetch is
        // started afterwards.
        context.waterfalls[zoneId]?.let {
            callback(it)
        } ?: run {
            LogHolder.instance.warnFromMediator("Waterfall",
                "No waterfall was available in cache for requested zone id",
                Pair("zoneId", zoneId),
                Pair("requestId", requestId)
            )
            // Each zone id keeps one retry scheduler; the queued CachedWaterfallDelivery rereads
            // the cache when it runs, which WaterfallFetchSuccess triggers after it stores a new
            // waterfall.
            context.retryCallbacks.getOrPut(zoneId) { ConfigRetryScheduler() }
                .enqueue { CachedWaterfallDelivery(context, zoneId, callback).invoke() }
        }

        // Background refresh
        support.execute { WaterfallFetchRequest(context, zoneId, requestId).invoke() }
    }

}
