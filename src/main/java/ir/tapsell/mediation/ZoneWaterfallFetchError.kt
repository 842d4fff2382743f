/*
 * Logs a failed waterfall fetch for one zone at debug level, tagged with the zone id, and asks the
 * task callback to retry.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.task.ResultCallback as v1_2
import kotlin.jvm.internal.Lambda
import app.log.LogHolder

class ZoneWaterfallFetchError(
    private val zoneId: String,
    private val callback: v1_2) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?) {
        val throwable = p1 as Throwable
        LogHolder.instance.debug("Waterfall", "Error trying to fetch zoneId waterfall", throwable, Pair("zoneId", zoneId))

        callback.onRetry()
    }

}
