/*
 * Runs FCM token registration as a background work task, which can be scheduled periodically or as
 * a one-time run. perform checks that the notification component exists, injects the token manager
 * and store, then reads the stored token status. If the token is already synced, the run succeeds.
 * Otherwise registration restarts with the cause from the input data, the token is refreshed and
 * the run asks for retry. Both option classes read the same stored backoff settings.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS")

package ir.dorravo.notification.tasks

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.task.MetrixTask
import ir.dorravo.internal.task.TaskResult
import ir.dorravo.notification.di.NotificationComponent
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messaging.fcm.FcmTokenManager
import ir.dorravo.notification.messaging.fcm.FcmTokenStore
import ir.dorravo.notification.messaging.fcm.TokenStatus
import ir.dorravo.utils.common.Time
import ir.dorravo.utils.common.assertCpuExecutor
import ir.dorravo.utils.common.days
import ir.dorravo.utils.common.hours
import ir.dorravo.utils.common.millis
import ir.dorravo.utils.common.seconds
import kotlin.reflect.KClass

/**
 * This is a Worker Task to register FCM token
 * This task works with a unique name, so only one of this task could be running
 * */
class FcmTokenRegistrationTask(context: Context, workerParameters: WorkerParameters) :
    MetrixTask("FcmTokenRegistration", context, workerParameters) {
    /**
     * Both lateinit fields are set by FcmTokenRegistrationTask_FieldsInjector inside perform, and
     * reading either before that throws.
     */
    lateinit var fcmTokenManager: FcmTokenManager

    lateinit var fcmTokenStore: FcmTokenStore

    companion object {
        /**
         * Input-data key whose string is passed to startRegistration as the cause; a missing value
         * becomes an empty string.
         */
        const val DATA_REGISTRATION_CAUSE = "cause"
    }

    override fun perform(result: TaskResult) {
        assertCpuExecutor()
        // The returned component is discarded; this line only makes perform throw before injection
        // when the component is absent.
        MetrixInternals.getComponent(NotificationComponent::class.java)
            ?: throw NotificationException("Component not found")
        FcmTokenRegistrationTask_FieldsInjector.injectFields(this)
        val registrationCause: String = inputData.getString(DATA_REGISTRATION_CAUSE).orEmpty()
        // Each status read from the store is turned into either a success or a retry outcome on
        // result.
        fcmTokenStore.readTokenStatus().map {
            runCatching {
                if (it == TokenStatus.SYNCED) {
                    // the token was synced successfully before
                    result.success()
                } else {
                    // re-registration
                    fcmTokenManager.startRegistration(registrationCause)
                    fcmTokenManager.refreshToken()
                    // The run asks for retry even when no exception occurs, so the next attempt
                    // re-reads the status and succeeds only once it is SYNCED.
                    result.retry()
                }
            }.onFailure { throwable ->
                Mlog.warn(
                    "FCM",
                    "The FCM token registration has been failed",
                    throwable
                )
                // Failures from startRegistration or refreshToken are logged, not rethrown, and
                // the work is retried under the configured backoff.
                result.retry()
            }
        }.subscribe()
    }

    /**
     * Daily schedule with a 1-hour flex window that runs only with a connection; REPLACE swaps any
     * existing periodic work with the same id.
     */
    class PeriodicOptions : NotificationPeriodicTaskOptions() {
        override fun task(): KClass<out MetrixTask> = FcmTokenRegistrationTask::class
        override fun taskId(): String = "metrix_fcm_token_registration_periodic"
        override fun flexibilityTime(): Time = hours(1)
        override fun repeatInterval(): Time = days(1)
        override fun existingWorkPolicy(): ExistingPeriodicWorkPolicy =
            ExistingPeriodicWorkPolicy.REPLACE

        override fun maxAttemptsCount(): Int = 10
        /**
         * A stored non-negative millisecond value wins. The -1 default, or any negative value,
         * falls back to 30 seconds; for example, storing 0 gives millis(0), while storing -5 gives
         * seconds(30).
         */
        override fun backoffDelay(): Time =
            notificationConfig.storedLong("registration_backoff_delay", -1L).get()
                .takeIf { it >= 0L }
                ?.let { millis(it) } ?: seconds(30)

        override fun networkType(): NetworkType = NetworkType.CONNECTED
        /**
         * Uses the same config keys as OneTimeOptions, so one stored setting drives the backoff
         * for both schedules.
         */
        override fun backoffPolicy(): BackoffPolicy =
            notificationConfig.storedObject(
                "registration_backoff_policy",
                BackoffPolicy.EXPONENTIAL,
                BackoffPolicy::class.java
            ).get()
    }

    /**
     * Its id differs from the periodic id, so a one-off run can be queued alongside the periodic
     * one; REPLACE supersedes a pending one-time run. No attempt cap is set here.
     */
    class OneTimeOptions : NotificationOneTimeTaskOption() {
        override fun taskId(): String = "metrix_fcm_token_registration_one_time"
        override fun task(): KClass<out MetrixTask> = FcmTokenRegistrationTask::class
        override fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
        override fun backoffDelay(): Time =
            notificationConfig.storedLong("registration_backoff_delay", -1L).get()
                .takeIf { it >= 0L }
                ?.let { millis(it) } ?: seconds(30)

        override fun networkType(): NetworkType = NetworkType.CONNECTED
        override fun backoffPolicy(): BackoffPolicy =
            notificationConfig.storedObject(
                "registration_backoff_policy",
                BackoffPolicy.EXPONENTIAL,
                BackoffPolicy::class.java
            ).get()
    }
}
