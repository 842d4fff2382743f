/*
 * Describes a periodic WorkManager job that fetches the remote config again, and the worker it
 * runs.
 */
package ir.dorravo.tasks

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.dorravo.internal.MetrixConfig_Provider
import ir.dorravo.internal.task.MetrixTask
import ir.dorravo.internal.task.PeriodicTaskOptions
import ir.dorravo.internal.task.TaskResult
import ir.dorravo.utils.common.Time
import kotlin.reflect.KClass

/** Refreshes the SDK's remote config every [updateInterval] while the device is online. */
internal class ConfigUpdateTask(private val updateInterval: Time) : PeriodicTaskOptions() {
    override fun task(): KClass<out MetrixTask> = Worker::class
    override fun taskId() = "metrix_config_update"
    override fun networkType() = NetworkType.CONNECTED
    override fun repeatInterval() = updateInterval
    /**
     * UPDATE keeps an already scheduled job with this id but applies the new settings, so
     * rescheduling with a changed interval takes effect without starting a second job.
     */
    override fun existingWorkPolicy() = ExistingPeriodicWorkPolicy.UPDATE

    class Worker(context: Context, params: WorkerParameters) : MetrixTask("ConfigUpdate", context, params) {
        /**
         * fetchConfig reports completion through result, not through this method's return.
         */
        override fun perform(result: TaskResult) = MetrixConfig_Provider.get().fetchConfig(result)
    }
}
