/*
 * Chooses between retrying and failing a task, based on an optional attempt limit read from the
 * task's input data.
 */
package ir.tapsell.core.internal.task

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import app.log.LogHolder

internal class RetryCallback(
    private val task: BasicTapsellTask,
    private val failureCallback: FailureCallback,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
) : () -> Unit {
    override fun invoke() {
        // A value of -1, or a missing key, means no limit, so the task always retries. With a
        // limit of 3, counts 0 and 1 retry, and count 2 fails because 2+1 ≥ 3.
        if (task.inputData.getInt("%max_attempts_count", -1) != -1 &&
            task.runAttemptCount + 1 >= task.inputData.getInt("%max_attempts_count", -1)
        ) {
            LogHolder.logger.warn("Task", "Maximum number of attempts reached for task ${task.taskName}, the task will be aborted")
            failureCallback.invoke()
        } else {
            BasicTapsellTask.logResult(task, "Retry")
            completer.set(ListenableWorker.Result.retry())
        }
    }
}
