/*
 * Schedules a WorkManagerInitTask after LifecycleContext.defaultDelay, and WorkManagerInitTask
 * uses it for its retries.
 */
package ir.tapsell.core

import support.runDelayed

internal class WorkManagerInitScheduler(private val initializer: LifecycleContext) : () -> Unit {
    override fun invoke() {
        runDelayed(LifecycleContext.defaultDelay, WorkManagerInitTask(initializer))
    }
}
