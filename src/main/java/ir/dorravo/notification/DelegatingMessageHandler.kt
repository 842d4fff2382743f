/*
 * Publishes each notification message it receives through the controller and returns the publish
 * result, adding no logic of its own.
 */
package ir.dorravo.notification

import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.push.NotificationController

internal class DelegatingMessageHandler(
    private val pushHandler: NotificationController,
) : ((NotificationMessage) -> Any?) {
    override fun invoke(message: NotificationMessage): Any? {
        return pushHandler.publishNotification(message)
    }
}
