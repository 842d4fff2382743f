/*
 * Turns the SDK's task descriptions into WorkManager requests: one-time tasks come from
 * work.PolicyProvider and periodic ones from scheduling.PolicyProvider. Each request gets a
 * network constraint and input data holding the work name and retry limit, plus a backoff when the
 * task names one. The request is then wrapped in a command (BeginUniqueWork, EnqueuePeriodicWork
 * or CancelUniqueWork) and passed to whenReady. The extra method names only forward to schedule or
 * cancel.
 */
package scheduler

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import common.util.Duration
import ir.tapsell.core.CoreLifecycle
import ir.tapsell.core.internal.task.BeginUniqueWork
import ir.tapsell.core.internal.task.CancelUniqueWork
import ir.tapsell.core.internal.task.EnqueuePeriodicWork
import runtime.TapsellStorage
import work.PolicyProvider
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Hands the SDK's tasks to WorkManager as unique work. Nothing is enqueued before the core
 * lifecycle reports WorkManager initialized; earlier calls wait for it.
 */
class TaskScheduler(val context: Context, private val coreLifecycle: CoreLifecycle, storage: TapsellStorage) {

    /** Enqueues one run of [task]; [uniqueSuffix] keeps separate work per key (e.g. per zone). */
    fun schedule(task: PolicyProvider, uniqueSuffix: String? = null, data: Data? = null, delay: Duration? = null) {
        // With no suffix the bare work name is used; otherwise an underscore joins them, so
        // "report" with suffix "zone1" gives "report_zone1".
        val name = if (uniqueSuffix == null) task.getWorkName() else "${task.getWorkName()}_$uniqueSuffix"
        @Suppress("UNCHECKED_CAST")
        val builder = OneTimeWorkRequest.Builder(task.getTaskClass().java as Class<out ListenableWorker>)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(task.getRequiredNetworkType()).build())
            .setInputData(inputData(data, name, task.getRetryLimit()))
        // A backoff is set only when the task names a policy; if the task gives no delay, the
        // delay falls back to DEFAULT_BACKOFF.
        task.getBackoffPolicy()?.let { policy ->
            builder.setBackoffCriteria(policy, (task.getBackoffDelay() ?: DEFAULT_BACKOFF).toMillis(), TimeUnit.MILLISECONDS)
        }
        delay?.let { builder.setInitialDelay(it.toMillis(), TimeUnit.MILLISECONDS) }
        // Going through whenReady means a call made before WorkManager is initialized waits
        // instead of being lost.
        whenReady(BeginUniqueWork(this, name, task, builder))
    }

    /** Enqueues [task] to run every period, keeping an already scheduled one as its policy says. */
    fun schedule(task: scheduling.PolicyProvider) {
        // Periodic work is named by the task alone, so there is one periodic work per task name.
        val name = task.getTaskName()
        @Suppress("UNCHECKED_CAST")
        val builder = PeriodicWorkRequest.Builder(
            task.getTaskClass().java as Class<out ListenableWorker>,
            task.getIntervalDuration().toMillis(), TimeUnit.MILLISECONDS,
            task.getFlexIntervalDuration().toMillis(), TimeUnit.MILLISECONDS,
        )
            .setConstraints(Constraints.Builder().setRequiredNetworkType(task.getNetworkRequirement()).build())
            .setInputData(inputData(null, name, task.getMaxRetriesCount()))
        task.getBackoffPolicy()?.let { policy ->
            builder.setBackoffCriteria(policy, (task.getBackoffDelay() ?: DEFAULT_BACKOFF).toMillis(), TimeUnit.MILLISECONDS)
        }
        // The existing-work policy is passed in a Ref.ObjectRef holder, the form
        // EnqueuePeriodicWork takes.
        val policy = Ref.ObjectRef<Any>().apply { element = task.getExistingPeriodicWorkPolicy() }
        whenReady(EnqueuePeriodicWork(this, name, policy, builder))
    }

    /**
     * Cancelling by unique name is deferred in the same way.
     */
    fun cancel(taskName: String) = whenReady(CancelUniqueWork(this, taskName))

    /**
     * These aliases add no behaviour: each one calls schedule with no suffix, data or delay.
     */
    fun scheduleOneTime(task: PolicyProvider) = schedule(task)

    fun schedulePeriodic(task: scheduling.PolicyProvider) = schedule(task)

    fun enqueue(task: PolicyProvider) = schedule(task)

    fun scheduleReportPost(task: PolicyProvider) = schedule(task)

    fun cancelTask(taskName: String) = cancel(taskName)

    /**
     * The caller's data is copied first and "%task_name" and "%max_attempts_count" are put
     * afterwards, so caller keys with those names are replaced; null data adds nothing.
     */
    private fun inputData(data: Data?, name: String, maxAttempts: Int) = Data.Builder()
        .putAll(data ?: Data.EMPTY)
        .putString("%task_name", name)
        .putInt("%max_attempts_count", maxAttempts)
        .build()

    /**
     * Commands wait on the workManagerInitialized signal's onComplete.
     */
    private fun whenReady(command: () -> Unit) = coreLifecycle.workManagerInitialized.onComplete(command)

    private companion object {
        // The backoff delay, 30 seconds, for tasks that name a policy but give no delay.
        val DEFAULT_BACKOFF = Duration(30, TimeUnit.SECONDS)
    }
}
