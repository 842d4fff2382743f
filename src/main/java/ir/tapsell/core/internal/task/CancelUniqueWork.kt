/*
 * When invoked, cancels every work enqueued under the unique name taskName, through the
 * WorkManager of the scheduler's context.
 */
package ir.tapsell.core.internal.task

import androidx.work.WorkManager
import scheduler.TaskScheduler as RequestScheduler

internal class CancelUniqueWork(private val requestScheduler: RequestScheduler, private val taskName: String) :
    () -> Unit {
    override fun invoke() {
        WorkManager.getInstance(requestScheduler.context).cancelUniqueWork(taskName)
    }
}
