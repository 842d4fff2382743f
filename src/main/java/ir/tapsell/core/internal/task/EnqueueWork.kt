/*
 * When invoked, builds the one-time request and enqueues it as plain, non-unique work, so each
 * invocation adds a separate run.
 */
package ir.tapsell.core.internal.task

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import scheduler.TaskScheduler as RequestScheduler

internal class EnqueueWork(
    private val requestScheduler: RequestScheduler,
    private val workRequest: OneTimeWorkRequest.Builder
) : () -> Unit {
    override fun invoke() {
        WorkManager.getInstance(requestScheduler.context)
            .enqueue(workRequest.build())
    }
}
