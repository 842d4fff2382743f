/*
 * Logs a fixed debug message saying a delayed notification exists, and ignores the message it is
 * given.
 */
package ir.dorravo.notification

import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.messages.downstream.NotificationMessage

internal object DelayedExistsLogger : ((NotificationMessage) -> Unit) {
    override fun invoke(message: NotificationMessage) {
        Mlog.debug(
            tag = "Notification",
            message = "Delayed notification exists and will be published in 15 seconds"
        )
    }
}
