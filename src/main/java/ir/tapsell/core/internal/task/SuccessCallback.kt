/*
 * Logs the outcome and completes the task's pending future with a success result, which ends this
 * run for WorkManager.
 */
package ir.tapsell.core.internal.task

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker

internal class SuccessCallback(
    private val task: BasicTapsellTask,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
) : () -> Unit {
    override fun invoke() {
        BasicTapsellTask.logResult(task, "Success")
        completer.set(ListenableWorker.Result.success())
    }
}
