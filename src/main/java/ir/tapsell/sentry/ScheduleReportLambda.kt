/*
 * On each call, schedules the periodic report task when the "sentryReportEnabled" flag is true and
 * cancels it otherwise. The flag is off when absent.
 */
package ir.tapsell.sentry

import providers.millis
import java.util.concurrent.TimeUnit
import app.work.config.WorkTaskConfig

internal class ScheduleReportLambda(val state: ReportState) : () -> Unit {
    override fun invoke() {
        val config = state.config
        val jobScheduler = state.jobScheduler
        if (config.config.getBoolean("sentryReportEnabled", false)) {
            // Only a numeric value is honoured; anything else falls back to 7 days, 604,800,000 ms.
            val interval = (config.config.values["sentryReportInterval"] as? Number)?.toLong() ?: TimeUnit.DAYS.toMillis(7L)
            jobScheduler!!.schedule(
                WorkTaskConfig(millis(interval), 0),
            )
        } else {
            // Cancellation is by task name, not by the config object passed to schedule.
            jobScheduler!!.cancel("tapsell_sentry_report")
        }
    }
}
