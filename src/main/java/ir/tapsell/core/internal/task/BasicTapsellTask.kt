/*
 * Adapts WorkManager's future-based worker to a callback style. startWork wraps each run in a
 * future and hands a TaskStarter to execute. Subclasses implement doWork and report the outcome
 * through the ResultCallback they receive.
 */
package ir.tapsell.core.internal.task

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import support.execute
import app.log.LogHolder

abstract class BasicTapsellTask(
    internal val taskName: String,
    context: Context,
    workerParams: WorkerParameters,
) : ListenableWorker(context, workerParams) {
    internal companion object {
        fun logResult(task: BasicTapsellTask, result: String) {
            LogHolder.logger.trace("Task", "Task ${task.taskName} finished with result $result", "Id" to task.id.toString())
        }
    }

    internal abstract fun doWork(resultCallback: ResultCallback)

    final override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        // The string returned from the lambda only labels the future for debugging; the future
        // completes later, when one of the callbacks calls completer.set.
        return CallbackToFutureAdapter.getFuture { completer -> execute(TaskStarter(this, completer)); taskName }
    }
}
