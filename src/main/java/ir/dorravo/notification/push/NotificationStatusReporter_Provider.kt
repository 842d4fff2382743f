/*
 * Lazily builds one NotificationStatusReporter from the message sender and the shared error
 * tracker and returns the same instance each call. The controller provider takes its reporter from
 * here.
 */
package ir.dorravo.notification.push

import ir.dorravo.notification.messaging.MessageSender_Provider
import ir.dorravo.utils.common.di.Provider

internal object NotificationStatusReporter_Provider : Provider<NotificationStatusReporter> {
    private lateinit var instance: NotificationStatusReporter

    override fun get(): NotificationStatusReporter {
        if (!::instance.isInitialized) {
            instance = NotificationStatusReporter(MessageSender_Provider.get(), NotificationErrorHandler_Provider.get())
        }
        return instance
    }
}
