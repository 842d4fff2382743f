package ir.tapsell.sentry

import io.sentry.B0
import runtime.Storage
import scheduler.RequestScheduler
import app.pelnomex.support.ObjectHolder

internal class ReportState(
    val config: SentryConfig,
    val jobScheduler: RequestScheduler?,
    private val eventFactory: SentryReporter,
    private val reportDataCollector: B0,
    storage: Storage?,
) {
    /**
     * Persisted under the key "sentry-report-count", starting at 0 when nothing is stored.
     */
    private val reportCountStore = ObjectHolder(storage, "sentry-report-count", 0)

    var reportCount: Int by reportCountStore
}
