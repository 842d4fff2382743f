package ir.dorravo.notification

import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.push.BadgeCounter
import ir.dorravo.utils.common.days
import ir.dorravo.utils.common.nowMillis

/**
 * Emits the stored delayed notification if it's present and still valid.
 */
internal class DelayedNotificationLoader(private val storage: BadgeCounter) : ((Boolean) -> io.reactivex.Maybe<NotificationMessage>) {
    private companion object {
        /**
         * Returns the stored delayed notification, or null if there is none, it is older than seven days
         * or it is empty. Expired notifications are removed from the storage.
         */
        fun loadDelayedMessage(notificationStorage: BadgeCounter): NotificationMessage? {
            var storageDelayedMessage: NotificationMessage? = null
            // -1 marks that no delayed message is stored, so neither branch runs.
            val publishTime = notificationStorage.delayedMessageTime.get()
            // Because of strict >, a message exactly seven days old is still valid.
            val isExpired = nowMillis() - publishTime > days(7L).toMillis()
            if (publishTime != -1L && isExpired) {
                Mlog.trace(tag = "Notification", message = "Removing stored delayed notification")
                notificationStorage.delayedMessage.delete()
                notificationStorage.delayedMessageTime.delete()
            }
            if (publishTime != -1L && !isExpired) {
                storageDelayedMessage = notificationStorage.delayedMessage.get()
            }
            // The empty filter runs after the expiry check, so an empty valid message yields null
            // but stays stored.
            return storageDelayedMessage?.takeUnless {
                it.messageId == notificationStorage.emptyMessage.messageId && it.channel == null && it.defaults == null
            }
        }
    }

    override fun invoke(it: Boolean): io.reactivex.Maybe<NotificationMessage> =
        io.reactivex.Maybe.fromCallable { loadDelayedMessage(storage) }
}
