/*
 * Does the same as CancelUniqueWork: invoking it cancels all work in the unique chain named
 * taskName through WorkManager.
 */
package ir.tapsell.core.internal.task

import androidx.work.WorkManager
import scheduler.TaskScheduler as RequestScheduler

internal class CancelUniqueWorkSecond(private val requestScheduler: RequestScheduler, private val taskName: String) :
    () -> Unit {
    override fun invoke() {
        WorkManager.getInstance(requestScheduler.context).cancelUniqueWork(taskName)
    }
}
