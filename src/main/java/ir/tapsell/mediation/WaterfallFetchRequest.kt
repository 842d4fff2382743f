/*
 * Schedules a waterfall update work task for one zone unless the context's config is disabled,
 * passing the zone id, request id and request params as work data.
 */
package ir.tapsell.mediation

import androidx.work.workDataOf
import kotlin.jvm.internal.Lambda
import app.encoding2.MediatorContext
import app.pelnomex.support.ConfigProvider
import app.tapsell.tasks.TapsellWorkTask as WorkTask

class WaterfallFetchRequest(
    private val context: MediatorContext,
    private val zoneId: String,
    private val requestId: String) : Lambda<Any?>(0), () -> Any? {

    override fun invoke() {
        if (!ConfigProvider.configOf(context.configSource).isDisabled)
            // The zone id is also given to schedule as a separate argument, and request_params is
            // the text of an empty map, so no extra parameters are sent.
            context.scheduler.schedule(
                WorkTask.WaterfallUpdate,
                zoneId,
                workDataOf(
                    "zone_id" to zoneId,
                    "request_id" to requestId,
                    "request_params" to emptyMap<String, String>().toString()
                )
            )
    }
}
