/*
 * Holds what report scheduling needs: the config, an optional scheduler and a report count. The
 * count is kept in storage under "sentry-report-count", starting at 0.
 */
package ir.tapsell.sentry

import runtime.TapsellStorage as Storage
import scheduler.TaskScheduler as RequestScheduler
import utils.IntPreference as ObjectHolder

internal class ReportState(
    val config: SentryConfig,
    val jobScheduler: RequestScheduler?,
    private val eventFactory: SentryReporter,
    private val reportDataCollector: SentryComponent,
    storage: Storage,
) {
    private val reportCountStore = ObjectHolder(storage, "sentry-report-count", 0)

    /**
     * Reads and writes of the count both go through the stored preference.
     */
    var reportCount: Int by reportCountStore
}
