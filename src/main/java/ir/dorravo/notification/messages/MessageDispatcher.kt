/*
 * Each handler in this package takes one dispatcher and reads only the collaborator it needs, such
 * as notificationCtrl or notificationStatusReporter.
 */
package ir.dorravo.notification.messages

import ir.dorravo.notification.inapp.InAppMessageControllerFactory
import ir.dorravo.notification.internal.NotificationConfig
import ir.dorravo.notification.messaging.MessageSender
import ir.dorravo.notification.messaging.PostOffice
import ir.dorravo.notification.push.NotificationController
import ir.dorravo.notification.push.NotificationStatusReporter

/**
 * Holds the dependencies used by the downstream message handlers.
 */
internal class MessageDispatcher(
    val postOffice: PostOffice,
    val messageSender: MessageSender,
    val notificationConfig: NotificationConfig,
    val notificationCtrl: NotificationController,
    val notificationStatusReporter: NotificationStatusReporter,
    inAppMessageCtrlFactory: InAppMessageControllerFactory,
) {
    /**
     * The factory is called once here, so every handler sharing this dispatcher uses the same
     * in-app controller.
     */
    val inAppMessageController = inAppMessageCtrlFactory.getController()
}
