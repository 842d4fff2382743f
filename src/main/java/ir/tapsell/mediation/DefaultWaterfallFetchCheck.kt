/*
 * Schedules a default-waterfalls request only when the context's config is not disabled and the
 * waterfall cache holds no zone at all.
 */
package ir.tapsell.mediation

import kotlin.jvm.internal.Lambda
import app.encoding2.MediatorContext
import app.pelnomex.support.ConfigProvider
import app.tapsell.tasks.TapsellWorkTask as WorkTask

class DefaultWaterfallFetchCheck(private val context: MediatorContext) : Lambda<Any?>(0), () -> Any? {

    override fun invoke() {
        if (ConfigProvider.configOf(context.configSource).isDisabled.not() && context.waterfalls.isEmpty()) {
            context.scheduler.schedule(WorkTask.DefaultWaterfallsRequest)
        }
    }

}
