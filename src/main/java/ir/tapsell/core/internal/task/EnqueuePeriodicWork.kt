/*
 * When invoked, builds the periodic request and enqueues it as unique periodic work named
 * taskName.
 */
package ir.tapsell.core.internal.task

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import scheduler.TaskScheduler as RequestScheduler
import kotlin.jvm.internal.Ref

internal class EnqueuePeriodicWork(
    private val requestScheduler: RequestScheduler,
    private val taskName: String,
    private val policy: Ref.ObjectRef<*>,
    private val periodicWorkRequest: PeriodicWorkRequest.Builder
) : () -> Unit {
    override fun invoke() {
        WorkManager.getInstance(requestScheduler.context)
            .enqueueUniquePeriodicWork(
                taskName,
                policy.element as ExistingPeriodicWorkPolicy,
                periodicWorkRequest.build()
            )
    }
}
