/*
 * Defines a closed set of background work descriptions. Each object pairs a unique work name with
 * the task class to run and answers the policy questions PolicyProvider asks. The base class
 * requires a connected network and replaces any pending work of the same name; the objects
 * override the existing-work policy, retry limit and backoff as needed. Name and task class are
 * final, so each object keeps exactly the values it passes to the constructor.
 */
package app.tapsell.tasks

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import app.encoding2.Durations
import common.util.Duration
import ir.tapsell.core.tasks.ConfigFetchTask
import ir.tapsell.core.tasks.UserIdRequestTask
import ir.tapsell.mediation.tasks.AdNetworksConfigRequestTask
import ir.tapsell.mediation.tasks.DefaultWaterfallsRequestTask
import ir.tapsell.mediation.tasks.ReportPosterTask
import ir.tapsell.mediation.tasks.WaterfallUpdateTask
import ir.tapsell.session.tasks.SessionEndDetectorTask
import work.PolicyProvider
import kotlin.reflect.KClass

/**
 * Sealed, so the task set is fixed to the objects declared inside.
 */
sealed class TapsellWorkTask(private val workName: String, private val taskClass: KClass<*>) : PolicyProvider() {

    /**
     * Default needs a connected network; only SessionEndDetector lowers this to NOT_REQUIRED.
     */
    override fun getRequiredNetworkType(): NetworkType = NetworkType.CONNECTED

    /**
     * Default REPLACE: enqueuing again cancels pending work of the same name and schedules the new
     * request.
     */
    override fun getExistingWorkPolicy(): ExistingWorkPolicy {
        return ExistingWorkPolicy.REPLACE
    }

    final override fun getTaskClass(): KClass<*> = taskClass

    final override fun getWorkName(): String = workName

    /**
     * Ad network config: up to 5 retries with exponential backoff from a 30-second base.
     */
    object AdNetworksConfigRequest
        : TapsellWorkTask("tapsell_ad_networks_config_request_task", AdNetworksConfigRequestTask::class) {

        override fun getExistingWorkPolicy(): ExistingWorkPolicy {
            return ExistingWorkPolicy.REPLACE
        }

        override fun getRetryLimit(): Int {
            return 5
        }

        override fun getBackoffPolicy(): BackoffPolicy {
            return BackoffPolicy.EXPONENTIAL
        }

        override fun getBackoffDelay(): Duration {
            return Durations.ofSeconds(30L)
        }
    }

    object DefaultWaterfallsRequest
        : TapsellWorkTask("tapsell_default_waterfall_request_task", DefaultWaterfallsRequestTask::class) {

        // KEEP: a new request is ignored while work with this name is still pending, so a running
        // default-waterfall fetch is not restarted.
        override fun getExistingWorkPolicy(): ExistingWorkPolicy {
            return ExistingWorkPolicy.KEEP
        }

        override fun getRetryLimit(): Int {
            return 5
        }

        override fun getBackoffPolicy(): BackoffPolicy {
            return BackoffPolicy.EXPONENTIAL
        }

        override fun getBackoffDelay(): Duration {
            return Durations.ofSeconds(30L)
        }
    }

    object ReportPoster
        : TapsellWorkTask("tapsell_report_poster_task", ReportPosterTask::class) {

        // Report posting also uses KEEP, so repeated triggers do not cancel a posting already
        // queued.
        override fun getExistingWorkPolicy(): ExistingWorkPolicy {
            return ExistingWorkPolicy.KEEP
        }

        override fun getRetryLimit(): Int {
            return 5
        }

        override fun getBackoffPolicy(): BackoffPolicy {
            return BackoffPolicy.EXPONENTIAL
        }

        override fun getBackoffDelay(): Duration {
            return Durations.ofSeconds(30L)
        }
    }

    object WaterfallUpdate
        : TapsellWorkTask("tapsell_waterfall_update_task", WaterfallUpdateTask::class) {

        override fun getExistingWorkPolicy(): ExistingWorkPolicy {
            return ExistingWorkPolicy.REPLACE
        }

        // Waterfall updates allow only 3 retries, fewer than the 5 of the config and report tasks.
        override fun getRetryLimit(): Int {
            return 3
        }

        override fun getBackoffPolicy(): BackoffPolicy {
            return BackoffPolicy.EXPONENTIAL
        }

        override fun getBackoffDelay(): Duration {
            return Durations.ofSeconds(30L)
        }
    }

    object SessionEndDetector
        : TapsellWorkTask("tapsell_session_end_detector", SessionEndDetectorTask::class) {

        // Session-end detection runs without any network, the only task here that does.
        override fun getRequiredNetworkType(): NetworkType {
            return NetworkType.NOT_REQUIRED
        }

        // This object overrides neither retry limit nor backoff policy nor backoff delay, unlike
        // the others.
        override fun getExistingWorkPolicy(): ExistingWorkPolicy {
            return ExistingWorkPolicy.REPLACE
        }
    }

    object ConfigFetch
        : TapsellWorkTask("tapsell_one_time_config_fetch_task", ConfigFetchTask::class) {

        override fun getExistingWorkPolicy(): ExistingWorkPolicy {
            return ExistingWorkPolicy.REPLACE
        }

        // One-time config fetch retries at most 2 times, the fewest retries here.
        override fun getRetryLimit(): Int {
            return 2
        }

        override fun getBackoffPolicy(): BackoffPolicy {
            return BackoffPolicy.EXPONENTIAL
        }

        override fun getBackoffDelay(): Duration {
            return Durations.ofSeconds(30L)
        }
    }

    object UserIdFetch
        : TapsellWorkTask("tapsell_user_id_fetch_one_time_task", UserIdRequestTask::class) {

        override fun getExistingWorkPolicy(): ExistingWorkPolicy {
            return ExistingWorkPolicy.REPLACE
        }

        // User id fetch allows 6 retries, the most of any task here, all with the same exponential
        // 30-second base.
        override fun getRetryLimit(): Int {
            return 6
        }

        override fun getBackoffPolicy(): BackoffPolicy {
            return BackoffPolicy.EXPONENTIAL
        }

        override fun getBackoffDelay(): Duration {
            return Durations.ofSeconds(30L)
        }
    }

}
