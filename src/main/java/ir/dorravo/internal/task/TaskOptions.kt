/*
 * Describes how a MetrixTask subclass is scheduled; only the network type and task class must be
 * given, while other settings have defaults.
 */
package ir.dorravo.internal.task

import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import ir.dorravo.utils.common.Time
import kotlin.reflect.KClass

internal abstract class TaskOptions {
    open fun taskId(): String? = null
    abstract fun networkType(): NetworkType
    open fun maxAttemptsCount(): Int = -1
    open fun backoffDelay(): Time? = null
    open fun backoffPolicy(): BackoffPolicy? = null
    abstract fun task(): KClass<out MetrixTask>
}
