/*
 * Supplies periodic work settings for one of three Tapsell tasks, chosen by the variant number.
 * Each getter switches on variant to give the task class, unique name, repeat interval, retry
 * count and backoff. Flex interval, the KEEP policy for existing work and a connected-network
 * requirement are the same for every variant.
 */
package app.work.config

import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType

import app.encoding2.Durations

import common.util.Duration

import ir.tapsell.core.tasks.ConfigFetchTask
import ir.tapsell.core.tasks.UserIdRequestTask
import ir.tapsell.sentry.tasks.SentryReportTask

import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

import scheduling.PolicyProvider

// variant: 0 = Sentry report, 1 = config fetch, any other = user id fetch
class WorkTaskConfig(
    val flexInterval: Duration,
    val variant: Int
) : PolicyProvider() {

    override fun getTaskClass(): KClass<*> = when (variant) {
        0 -> SentryReportTask::class
        1 -> ConfigFetchTask::class
        else -> UserIdRequestTask::class
    }

    override fun getTaskName() = when (variant) {
        0 -> "tapsell_sentry_report"
        1 -> "tapsell_config_fetch_task"
        else -> "tapsell_user_id_fetch_task"
    }

    /**
     * Variant 0 repeats daily, and every other variant repeats every five hours.
     */
    override fun getIntervalDuration() = when (variant) {
        0 -> Duration(1, TimeUnit.DAYS)
        1 -> Duration(5, TimeUnit.HOURS)
        else -> Duration(5, TimeUnit.HOURS)
    }

    override fun getFlexIntervalDuration() = when (variant) {
        0, 1 -> flexInterval
        else -> flexInterval
    }

    override fun getExistingPeriodicWorkPolicy() = when (variant) {
        0, 1 -> ExistingPeriodicWorkPolicy.KEEP
        else -> ExistingPeriodicWorkPolicy.KEEP
    }

    override fun getNetworkRequirement() = when (variant) {
        0, 1 -> NetworkType.CONNECTED
        else -> NetworkType.CONNECTED
    }

    /**
     * Sentry reports retry at most three times, and the other tasks at most five.
     */
    override fun getMaxRetriesCount() = when (variant) {
        0 -> 3
        1 -> 5
        else -> 5
    }

    /**
     * Only variants 1 and 2 get exponential backoff, and all others fall back to the
     * PolicyProvider default. For example, variant 3 runs the user id task but uses the default
     * backoff.
     */
    override fun getBackoffPolicy() = when (variant) {
        1, 2 -> BackoffPolicy.EXPONENTIAL
        else -> super.getBackoffPolicy()
    }

    /**
     * Variants 1 and 2 start retries after 30 seconds.
     */
    override fun getBackoffDelay() = when (variant) {
        1, 2 -> Durations.ofSeconds(30)
        else -> super.getBackoffDelay()
    }
}
