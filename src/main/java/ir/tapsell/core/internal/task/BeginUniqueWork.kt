/*
 * When invoked, builds the one-time request and enqueues it as unique work named taskName.
 */
package ir.tapsell.core.internal.task

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import scheduler.TaskScheduler as RequestScheduler
import work.PolicyProvider

internal class BeginUniqueWork(
    private val requestScheduler: RequestScheduler,
    private val taskName: String,
    private val policy: PolicyProvider,
    private val workRequest: OneTimeWorkRequest.Builder
) :
    () -> Unit {
    override fun invoke() {
        WorkManager.getInstance(requestScheduler.context)
            .beginUniqueWork(
                taskName,
                policy.getExistingWorkPolicy() ?: ExistingWorkPolicy.KEEP,
                workRequest.build()
            )
            .enqueue()
    }

}
