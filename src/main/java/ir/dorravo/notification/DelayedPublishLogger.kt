/*
 * Logs at info level that a delayed notification is being published, with its message id, which is
 * null for a null message.
 */
package ir.dorravo.notification

import ir.dorravo.internal.log.Mlog
import ir.dorravo.notification.messages.downstream.NotificationMessage

internal object DelayedPublishLogger : ((NotificationMessage?) -> Unit) {
    override fun invoke(message: NotificationMessage?) {
        Mlog.info(
            tag = "Notification",
            message = "Publishing delayed notification",
            "Message Id" to message?.messageId
        )
    }
}
