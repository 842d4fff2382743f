/*
 * Merges a fetched map of default waterfalls, keyed by zone id, into the context cache and then
 * reports success to the task callback.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.task.ResultCallback as v1_2
import ir.tapsell.mediation.ad.waterfall.Waterfall
import kotlin.jvm.internal.Lambda
import app.log.LogHolder
import app.encoding2.MediatorContext

class DefaultWaterfallCapture(
    val context: MediatorContext,
    val callback: v1_2) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?) {
        val map = p1 as Map<String, Waterfall>
        LogHolder.instance.trace("Waterfall",
            "Default waterfall was captured for all zones",
            Pair("ZoneCount", map.size)
        )

        context.waterfalls.apply {
            map.forEach {
                // Zones that are already cached keep their waterfall, so nothing is overwritten;
                // for example, with A cached and A and B incoming, only B is added.
                if (containsKey(it.key).not())
                    put(it.key, it.value)
            }
        }

        callback.onSuccess()
    }
}
