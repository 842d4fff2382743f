/*
 * Logs a failed default-waterfall fetch at debug level and asks the task callback to retry; it
 * never reports success.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.task.ResultCallback as v1_2
import kotlin.jvm.internal.Lambda
import app.log.LogHolder

class DefaultWaterfallError(
    private val callback: v1_2) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?) {
        val throwable = p1 as Throwable
        LogHolder.instance.debug("Waterfall", "Error trying to fetch default waterfalls", throwable)

        callback.onRetry()
    }
}
