package ir.dorravo.notification.push

/**
 * Per-message error counts by field and validation error; an absent key means zero.
 */
class NotificationErrorStats(
    val buildErrors: MutableMap<PushNotificationField, Int>,
    val validationErrors: MutableMap<NotificationValidationError, Int>,
)
