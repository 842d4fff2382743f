/*
 * Runs one attempt of a task. It logs the start, builds the success, failure and retry callbacks
 * around the same completer, and passes them to the task's doWork, which decides the result by
 * calling one of them.
 */
package ir.tapsell.core.internal.task

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import app.log.LogHolder

internal class TaskStarter(
    private val task: BasicTapsellTask,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
) : () -> Unit {
    override fun invoke() {
        LogHolder.logger.trace(
            "Task", "Task ${task.taskName} started",
            "Work Id" to task.id.toString(),
            "Unique Name" to task.inputData.getString("%task_name"),
            "Attempt" to task.runAttemptCount + 1
        )

        val successCallback = SuccessCallback(
            task,
            completer,
        )

        val failureCallback = FailureCallback(
            task,
            completer,
        )

        // The retry callback holds the failure callback so that it can fail the task once the
        // attempt limit is reached.
        val retryCallback = RetryCallback(
            task,
            failureCallback,
            completer,
        )

        task.doWork(
            ResultCallback(
                successCallback,
                retryCallback,
                failureCallback
            )
        )
    }
}
