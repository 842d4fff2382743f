/*
 * Stores a freshly fetched waterfall for its zone, logs its ad networks in order, and then reports
 * success to the task callback.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.task.ResultCallback as v1_2
import ir.tapsell.mediation.ad.waterfall.Waterfall
import kotlin.jvm.internal.Lambda
import app.log.LogHolder
import app.encoding2.MediatorContext

class WaterfallFetchSuccess(
    private val zoneId: String,
    private val context: MediatorContext,
    private val callback: v1_2) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?) {
        val waterfall = p1 as Waterfall

        LogHolder.instance.trace("Waterfall",
            "New waterfall was fetched",
            Pair("zoneId", zoneId),
            Pair("waterfall", waterfall.waterfall.map { it.adNetwork })
        )

        // The cache must be updated before the pending retries run, because each queued
        // CachedWaterfallDelivery reads this entry; a zone with no scheduler skips that step.
        context.waterfalls[zoneId] = waterfall
        context.retryCallbacks[zoneId]?.runPending()

        callback.onSuccess()
    }

}
