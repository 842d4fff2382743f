/*
 * Checks whether WorkManager is available, completes the workManagerInitialized signal on success
 * and retries on failure. Each retry goes through WorkManagerInitScheduler, which waits
 * defaultDelay before scheduling the task with another defaultDelay. A retry therefore follows a
 * failure by two defaultDelay periods. The attempts counter on the shared LifecycleContext caps
 * how many retries happen.
 */
package ir.tapsell.core

import androidx.work.WorkManager
import app.log.LogHolder
import support.runDelayed

internal class WorkManagerInitTask(private val initializer: LifecycleContext) : () -> Unit {
    override fun invoke() {
        try {
            // getInstance throws IllegalStateException when WorkManager was never initialized,
            // which sends control to the catch block.
            WorkManager.getInstance(initializer.context)
            LogHolder.logger.info("Initialization", "WorkManager is initialized.")
            initializer.coreLifecycle.workManagerInitialized.complete()
        } catch (e: Exception) {
            // With attempts starting at 0, failures at 0 and 1 each schedule a retry and the third
            // failure logs the error, so the task runs at most three times.
            if (initializer.attempts < 2) {
                initializer.attempts++
                runDelayed(LifecycleContext.defaultDelay, WorkManagerInitScheduler(initializer))
            } else {
                LogHolder.logger.errorForTags("Tapsell","Initialization", "WorkManager is needed by Tapsell library but is not initialized. It's probably because you have disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider")
            }
        }
    }
}
