package ir.dorravo.notification

import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.push.BadgeCounter
import ir.dorravo.utils.common.ApplicationInfoHelper
import ir.dorravo.utils.common.days
import ir.dorravo.utils.common.nowMillis

/**
 * Emits the stored update notification if it's present and still valid.
 */
internal class UpdateNotificationLoader(val storage: BadgeCounter) : ((Boolean) -> io.reactivex.Maybe<NotificationMessage>) {
    private companion object {
        /**
         * Returns the stored update notification, or null if there is none, it is older than seven days,
         * it is empty or its application version is lower than the current one.
         * Expired and outdated notifications are removed from the storage.
         */
        private fun loadStoredUpdate(notificationStorage: BadgeCounter): NotificationMessage? {
            // -1 marks that no update is stored.
            val publishTime = notificationStorage.updateMessageTime.get()
            // Because of >=, exactly seven days (604,800,000 ms) counts as expired, unlike the
            // delayed loader's strict >.
            val isExpired = nowMillis() - publishTime >= days(7L).toMillis()
            // Without the -1 check, the sentinel would always look expired, because now minus -1
            // is huge.
            if (publishTime != -1L && isExpired) {
                Mlog.trace(tag = "Notification", message = "Removing stored update notification")
                notificationStorage.updateMessage.delete()
                notificationStorage.updateMessageTime.delete()
            }
            if (publishTime != -1L && !isExpired) {
                val storedUpdate = notificationStorage.updateMessage.get()
                // Filter out empty messages like {}
                val storageUpdate: NotificationMessage? =
                    if (storedUpdate.messageId == notificationStorage.emptyMessage.messageId &&
                        storedUpdate.channel == null &&
                        storedUpdate.defaults == null
                    ) null else storedUpdate
                // A missing version code throws instead of returning null.
                val version = ApplicationInfoHelper(notificationStorage.context)
                    .getApplicationVersionCode()
                    ?: throw NotificationException("Could not obtain application version code")
                // The message is kept while its target version is at least the installed one:
                // target 42 stays for version 41 or 42 and is removed at 43. A filtered empty
                // message maps to -1 and is removed.
                if ((storageUpdate?.updateToAppVersion ?: -1L) >= version) {
                    return storageUpdate
                }
                Mlog.trace(tag = "Notification", message = "Removing stored update notification")
                notificationStorage.updateMessage.delete()
                notificationStorage.updateMessageTime.delete()
            }
            return null
        }
    }

    override fun invoke(it: Boolean): io.reactivex.Maybe<NotificationMessage> =
        io.reactivex.Maybe.fromCallable { loadStoredUpdate(storage) }
}
