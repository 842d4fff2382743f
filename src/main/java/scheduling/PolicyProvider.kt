package scheduling

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import common.util.Duration
import kotlin.reflect.KClass

/** How a periodic SDK task runs: its worker class, unique name, period, constraints and retries. */
abstract class PolicyProvider {
    abstract fun getTaskClass(): KClass<*>

    abstract fun getTaskName(): String

    abstract fun getIntervalDuration(): Duration

    abstract fun getFlexIntervalDuration(): Duration

    abstract fun getExistingPeriodicWorkPolicy(): ExistingPeriodicWorkPolicy

    abstract fun getNetworkRequirement(): NetworkType

    /** Runs allowed before one period's run gives up; -1 retries without limit. */
    abstract fun getMaxRetriesCount(): Int

    open fun getBackoffPolicy(): BackoffPolicy? = null

    open fun getBackoffDelay(): Duration? = null
}
