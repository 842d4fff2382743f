/*
 * Removes the stored delayed notification and its time from storage, then publishes the given
 * message and returns the publish result.
 */
package ir.dorravo.notification

import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.push.BadgeCounter
import ir.dorravo.notification.push.NotificationController

internal class DelayedNotificationConsumer(
    private val storage: BadgeCounter,
    private val pushHandler: NotificationController
) : ((NotificationMessage) -> Any?) {
    override fun invoke(message: NotificationMessage): Any? {
        Mlog.trace(tag = "Notification", message = "Removing stored delayed notification")
        // Both entries are deleted before publishing, so nothing stays stored even if the publish
        // call throws.
        storage.delayedMessage.delete()
        storage.delayedMessageTime.delete()
        return pushHandler.publishNotification(message)
    }
}
