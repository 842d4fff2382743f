/*
 * Keeps a persisted map from message id to NotificationErrorStats. addStepError and
 * addValidationError each load a message's stats, or start empty ones, increment a single counter
 * and write the whole object back. hasExceededMaxAttempts reads the build-error counter for one
 * step and compares it with a limit. That limit comes from stored config or from a per-step
 * default.
 */
package ir.dorravo.notification.push

import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.PersistedMap
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.di.NotificationComponent
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.utils.common.days

/**
 * Responsible for tracking errors that happen during notification building & validation
 * and storing them per message.
 */
class NotificationErrorTracker(notificationConfig: MetrixStorage,moshi:MetrixMoshi) {

    private val storage = notificationConfig

    // Store notification error stats for 3 days.
    private val retention = 3L.days
    /**
     * The map is persisted under the key notif_error_stats, and entries use the message id as
     * their key.
     */
    private val errorStats: PersistedMap<NotificationErrorStats> =
        storage.createStoredMap(
            "notif_error_stats", NotificationErrorStats::class.java, NotificationErrorStats.Adapter(moshi.moshi), retention
        )

    fun addStepError(message: NotificationMessage, reason: PushNotificationField) {
        val messageErrorStats = errorStats.get(message.messageId) ?:
        NotificationErrorStats(mutableMapOf(), mutableMapOf())
        // A reason seen for the first time gets the count 1. The put that follows is needed
        // because stats created here exist only in memory until they are stored.
        messageErrorStats.buildErrors[reason] = (messageErrorStats.buildErrors[reason] ?: 0) + 1
        errorStats.put(message.messageId, messageErrorStats)
    }

    fun addValidationError(message: NotificationMessage, error: NotificationValidationError) {
        val messageErrorStats = errorStats.get(message.messageId) ?:
        NotificationErrorStats(mutableMapOf(), mutableMapOf())
        messageErrorStats.validationErrors[error] = (messageErrorStats.validationErrors[error] ?: 0) + 1
        errorStats.put(message.messageId, messageErrorStats)
    }

    /**
     * Returns true if for the given message, number of build errors in specified step is equal or more than
     * the configured amount of attempts (or a per-step default when none is configured)
     */
    fun hasExceededMaxAttempts(messageId: String, step: PushNotificationField): Boolean {
        // The component itself is not used; the call throws NotificationException when no
        // NotificationComponent is registered.
        MetrixInternals.getComponent(NotificationComponent::class.java) ?: throw NotificationException("Component not found")
        // The config key is built from the step's Moshi JSON form. A stored value of -1 (the
        // default) or any other negative value means nothing is configured, and the default table
        // applies instead.
        val remoteConfigValue =
            MetrixMoshi_Provider.get().adapter(PushNotificationField::class.java).toJson(step)
                .let {
                    storage.storedInt("notif_build_step_max_attempts_$it", -1).get()
                }.takeIf {
                    it >= 0
                }
        // For example, with nothing configured, IMAGE allows 5. After five recorded IMAGE errors,
        // the method returns true. A configured value of 0 makes every call return true.
        val maxAttempts = remoteConfigValue ?: when (step) {
            PushNotificationField.BACKGROUND_IMAGE -> 6
            PushNotificationField.IMAGE,
            PushNotificationField.ICON,
            -> 5
            PushNotificationField.SMALL_ICON,
            PushNotificationField.DIALOG_ICON,
            PushNotificationField.CONTENT
            -> 4
            PushNotificationField.SOUND_DOWNLOAD,
            PushNotificationField.UNKNOWN,
            -> 3
            else -> 2
        }

        // A message with no stored stats, or with no errors for this step, counts as 0 attempts.
        val currentAttempts = errorStats.get(messageId)?.buildErrors?.get(step) ?: 0

        return currentAttempts >= maxAttempts
    }
}
