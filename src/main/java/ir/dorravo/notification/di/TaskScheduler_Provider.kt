/*
 * Returns the task scheduler from the core component each time get is called, keeping no copy.
 */
package ir.dorravo.notification.di

import ir.dorravo.internal.task.TaskScheduler
import ir.dorravo.utils.common.di.Provider

internal object TaskScheduler_Provider : Provider<TaskScheduler> {
    override fun get() = ComponentHolder.coreComponent.taskScheduler()
}
