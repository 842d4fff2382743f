/*
 * Casts each dispatched message to a NotificationMessage and hands it to the notification
 * controller's displayNotification.
 */
package ir.dorravo.notification.messages

import ir.dorravo.notification.messages.downstream.NotificationMessage

/**
 * Displays notification messages.
 */
internal class NotificationMessageHandler(private val dispatcher: MessageDispatcher) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as NotificationMessage
        dispatcher.notificationCtrl.displayNotification(it)
    }
}
