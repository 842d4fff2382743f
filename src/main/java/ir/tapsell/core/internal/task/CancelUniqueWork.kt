package ir.tapsell.core.internal.task

import functions.ZeroArgFunction
import androidx.work.WorkManager
import scheduler.RequestScheduler

internal class CancelUniqueWork(private val requestScheduler: RequestScheduler, private val taskName: String) :
    ZeroArgFunction {
    /**
     * Cancels all work enqueued under taskName; nothing happens if none exists.
     */
    override fun invoke() {
        WorkManager.getInstance(requestScheduler.context).cancelUniqueWork(taskName)
    }
}
