/*
 * Lazily builds one NotificationInteractionReporter from the message sender, settings, storage and
 * badge counter, and returns that instance on every call.
 */
package ir.dorravo.notification.push

import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.messaging.MessageSender_Provider
import ir.dorravo.utils.common.di.Provider

internal object NotificationInteractionReporter_Provider : Provider<NotificationInteractionReporter> {
    private lateinit var instance: NotificationInteractionReporter

    override fun get(): NotificationInteractionReporter {
        if (!::instance.isInitialized) {
            // NotificationStorage_Provider supplies the BadgeCounter here, the same object that
            // the controller provider passes to the controller.
            instance = NotificationInteractionReporter(MessageSender_Provider.get(), NotificationSettings_Provider.get(), MetrixStorage_Provider.get(), NotificationStorage_Provider.get())
        }
        return instance
    }
}
