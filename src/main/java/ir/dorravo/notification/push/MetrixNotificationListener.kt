package ir.dorravo.notification.push

/** What the app sees of a push message: its texts and the custom data it carries. */
class NotificationData(
    val messageId: String,
    val title: String?,
    val content: String?,
    val imageUrl: String?,
    val iconUrl: String?,
    val customContent: Map<String, Any?>?
)

/** The app's listener of push messages (set with MetrixNotification.setNotificationListener). */
interface MetrixNotificationListener {
    /** A notification message arrived (called on the main thread). */
    fun onNotification(notificationData: NotificationData)

    /** A message carrying only custom content arrived (no notification is shown). */
    fun onCustomContentNotification(customContent: Map<String, Any?>)
}
