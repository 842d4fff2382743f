/*
 * Lazily builds one MessageDispatcher from the other providers' instances and returns it on every
 * later call.
 */
package ir.dorravo.notification.messages

import ir.dorravo.notification.inapp.InAppMessageControllerFactory_Provider
import ir.dorravo.notification.internal.NotificationConfig_Provider
import ir.dorravo.notification.messaging.MessageSender_Provider
import ir.dorravo.notification.messaging.PostOffice_Provider
import ir.dorravo.notification.push.NotificationController_Provider
import ir.dorravo.notification.push.NotificationStatusReporter_Provider
import ir.dorravo.utils.common.di.Provider

internal object MessageDispatcher_Provider : Provider<MessageDispatcher> {
    private lateinit var instance: MessageDispatcher

    override fun get(): MessageDispatcher {
        // isInitialized on the lateinit field tells whether the dispatcher was built yet.
        if (!this::instance.isInitialized)
            // The first call pulls each dependency provider, so it may be what creates
            // NotificationConfig and starts its relay subscription.
            instance = MessageDispatcher(PostOffice_Provider.get(),
                    MessageSender_Provider.get(),
                    NotificationConfig_Provider.get(),
                    NotificationController_Provider.get(),
                    NotificationStatusReporter_Provider.get(),
                    InAppMessageControllerFactory_Provider.get())
        return instance
    }
}
