/*
 * Logs the outcome and completes the task's pending future with a failure result; RetryCallback
 * also calls it once the attempt limit is reached.
 */
package ir.tapsell.core.internal.task

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker

internal class FailureCallback(
    private val task: BasicTapsellTask,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
) : () -> Unit {
    override fun invoke() {
        BasicTapsellTask.logResult(task, "Failure")
        completer.set(ListenableWorker.Result.failure())
    }
}
