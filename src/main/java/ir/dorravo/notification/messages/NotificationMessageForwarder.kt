package ir.dorravo.notification.messages

import ir.dorravo.notification.messages.downstream.NotificationMessage

/**
 * Forwards notification messages to the notification controller.
 */
internal class NotificationMessageForwarder(private val dispatcher: MessageDispatcher) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Pass to the notification controller
        it as NotificationMessage
        // Same effect as NotificationMessageHandler: the message goes straight to
        // displayNotification.
        dispatcher.notificationCtrl.displayNotification(it)
    }
}
