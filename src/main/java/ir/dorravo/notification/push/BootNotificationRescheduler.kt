package ir.dorravo.notification.push

import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.utils.rx.justDo
import ir.dorravo.notification.utils.wrapperIdOfMessage
import java.util.Date

internal class BootNotificationRescheduler(
    private val controller: NotificationController
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        // Copied to a list first, because the loop removes entries from the stored messages.
        val messages: List<NotificationMessage> = controller.badgeCounter.messages.values.toList()
        messages.forEach {
            // Only a date strictly in the future is rescheduled; a null or past date means the
            // message is shown now.
            if (it.scheduleDate?.after(Date()) == true)
                controller.scheduleMessage(it).justDo("Notification")
            else {
                // If the scheduled date is undefined or if it is in the past, we cancel the push notification work and destroy the message
                controller.showNotification(it)
                controller.cancelPendingWork(it)
                controller.badgeCounter.removeMessage(it.id.wrapperIdOfMessage())
            }
        }
        if (messages.isNotEmpty())
            Mlog.debug("Notification", "${messages.size} notifications rescheduled on system boot")
    }
}
