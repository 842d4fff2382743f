/*
 * Handles a failed SDK config fetch. It logs a warning with the error, fires the configFetchFailed
 * signal and then calls onRetry on the retry callback. Listeners of the signal are notified before
 * onRetry is called.
 */
package ir.tapsell.core

import ir.tapsell.core.internal.task.ResultCallback as v1_2
import app.log.LogHolder

internal class ConfigFetchFailureHandler(
    private val sdkContext: CoreComponents,
    private val retryScheduler: v1_2
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        LogHolder.logger.warn("Config", "Failure trying to get SDK config. Scheduling a retry.", error)
        sdkContext.coreLifecycle.configFetchFailed.fire()
        retryScheduler.onRetry()
    }
}
