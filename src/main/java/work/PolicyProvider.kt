package work

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import common.util.Duration
import kotlin.reflect.KClass

/** How a one-time SDK task runs: its worker class, unique work name, constraints and retries. */
abstract class PolicyProvider {
    abstract fun getTaskClass(): KClass<*>

    abstract fun getWorkName(): String

    open fun getRequiredNetworkType(): NetworkType = NetworkType.CONNECTED

    open fun getExistingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.KEEP

    /** Runs allowed before the task gives up; -1 retries without limit. */
    open fun getRetryLimit(): Int = -1

    open fun getBackoffPolicy(): BackoffPolicy? = null

    open fun getBackoffDelay(): Duration? = null
}
