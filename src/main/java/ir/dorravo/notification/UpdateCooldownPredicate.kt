/*
 * Allows an update notification when none has been shown yet, marked by -1, or when at least one
 * full day has passed since the last one. The message itself is not inspected.
 */
package ir.dorravo.notification

import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.push.BadgeCounter
import ir.dorravo.utils.common.days
import ir.dorravo.utils.common.nowMillis

internal class UpdateCooldownPredicate(private val storage: BadgeCounter) : ((NotificationMessage) -> Boolean) {
    override fun invoke(message: NotificationMessage): Boolean {
        return storage.lastUpdateShownTime == -1L ||
            nowMillis() - storage.lastUpdateShownTime >= days(1L).toMillis()
    }
}
