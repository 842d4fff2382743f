/*
 * Routes a send outcome to the result callback. Success calls onSuccess, while failure logs a
 * debug message and calls onRetry.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.task.ResultCallback as v1_2
import app.log.LogHolder

class ReportRetryScheduler(private val reportSender: v1_2) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) reportSender.onSuccess() else {
            LogHolder.logger.debugFromMediator(
                "Report",
                "Scheduling a retry for sending reports due to failure."
            )
            reportSender.onRetry()
        }
    }
}
