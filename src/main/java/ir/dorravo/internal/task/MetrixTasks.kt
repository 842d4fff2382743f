/*
 * TaskScheduler turns option objects into WorkManager requests. Each request carries a network
 * constraint, input data with the attempt limit, an optional delay and backoff, the "metrix" tag
 * and, when given, a unique id. MetrixTask is the worker side: startWork runs perform on
 * cpuExecutor and turns the TaskResult callbacks into a WorkManager Result, reading the limit back
 * from DATA_MAX_ATTEMPTS.
 */
package ir.dorravo.internal.task

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.log.Mlog
import ir.dorravo.utils.common.Time
import java.util.concurrent.TimeUnit

/** Options of a task run once (replacing or keeping a queued one with the same id). */
internal abstract class OneTimeTaskOptions : TaskOptions() {
    /**
     * With KEEP, a new request is dropped while unfinished work with the same id exists.
     */
    open fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.KEEP
    open fun initialDelay(): Time? = null
}

/** Options of a task repeated every [repeatInterval]. */
internal abstract class PeriodicTaskOptions : TaskOptions() {
    abstract fun repeatInterval(): Time
    open fun flexibilityTime(): Time? = null
    open fun existingWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP
}

/**
 * A background task of the SDK, run by WorkManager on the SDK's cpu thread. [perform] ends it
 * through the [TaskResult] (at once or later); a retry past the options' attempt limit fails it.
 */
internal abstract class MetrixTask(
    private val taskName: String,
    context: Context,
    workerParameters: WorkerParameters
) : ListenableWorker(context, workerParameters) {

    abstract fun perform(result: TaskResult)

    /**
     * One of the callbacks must set the completer; if perform calls none, the returned future
     * never completes.
     */
    override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture { completer ->
        cpuExecutor {
            // -1 marks no limit; 0..runAttemptCount never contains it, so retries go on.
            val maxAttempts = inputData.getInt(DATA_MAX_ATTEMPTS, -1)
            try {
                perform(TaskResult(
                    onSuccess = { completer.set(Result.success()) },
                    onRetry = {
                        if (maxAttempts in 0..runAttemptCount) {
                            Mlog.warn("Task", "Task $taskName failed after $runAttemptCount attempts")
                            completer.set(Result.failure())
                        } else {
                            completer.set(Result.retry())
                        }
                    },
                    onFailure = { completer.set(Result.failure()) }
                ))
            } catch (e: Exception) {
                Mlog.error("Task", "Task $taskName failed", e)
                completer.set(Result.failure())
            }
        }
        // The lambda's return value only labels the future for debugging.
        taskName
    }

    companion object {
        const val DATA_MAX_ATTEMPTS = "metrix_task_max_attempts"
    }
}

/** Queues SDK tasks with WorkManager, as their options say. */
internal class TaskScheduler(private val context: Context) {
    private fun constraints(options: TaskOptions) = Constraints.Builder().setRequiredNetworkType(options.networkType()).build()

    /**
     * The attempt limit is put after the caller's data, so it overwrites a caller value under the
     * same key.
     */
    private fun inputData(options: TaskOptions, data: Data?) = Data.Builder()
        .apply { if (data != null) putAll(data) }
        .putInt(MetrixTask.DATA_MAX_ATTEMPTS, options.maxAttemptsCount())
        .build()

    fun scheduleTask(options: OneTimeTaskOptions, data: Data? = null) {
        val builder = OneTimeWorkRequest.Builder(options.task().java)
            .setConstraints(constraints(options))
            .setInputData(inputData(options, data))
            .addTag("metrix")
        options.initialDelay()?.let { builder.setInitialDelay(it.toMillis(), TimeUnit.MILLISECONDS) }
        // Backoff is set only when a delay is given, and the policy defaults to exponential.
        options.backoffDelay()?.let {
            builder.setBackoffCriteria(options.backoffPolicy() ?: BackoffPolicy.EXPONENTIAL, it.toMillis(), TimeUnit.MILLISECONDS)
        }
        val id = options.taskId()
        val workManager = WorkManager.getInstance(context)
        // Without an id, each call enqueues a separate request; with one, the id is also added as
        // a tag and the work policy decides what happens to a queued request of that id.
        if (id == null) workManager.enqueue(builder.build())
        else workManager.enqueueUniqueWork(id, options.existingWorkPolicy(), builder.addTag(id).build())
    }

    fun schedulePeriodicTask(options: PeriodicTaskOptions, data: Data? = null) {
        val interval = options.repeatInterval().toMillis()
        val flex = options.flexibilityTime()?.toMillis()
        val builder = (if (flex == null) PeriodicWorkRequest.Builder(options.task().java, interval, TimeUnit.MILLISECONDS)
        else PeriodicWorkRequest.Builder(options.task().java, interval, TimeUnit.MILLISECONDS, flex, TimeUnit.MILLISECONDS))
            .setConstraints(constraints(options))
            .setInputData(inputData(options, data))
            .addTag("metrix")
        options.backoffDelay()?.let {
            builder.setBackoffCriteria(options.backoffPolicy() ?: BackoffPolicy.EXPONENTIAL, it.toMillis(), TimeUnit.MILLISECONDS)
        }
        // Periodic work is always unique: without an id the worker class name is used, so repeated
        // calls for the same class share one slot.
        val id = options.taskId() ?: options.task().java.name
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(id, options.existingWorkPolicy(), builder.addTag(id).build())
    }
}
