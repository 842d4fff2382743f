/*
 * Builds one InAppMessageControllerFactory from five dependencies taken from other providers on
 * the first get, and returns that same instance on every later call.
 */
package ir.dorravo.notification.inapp

import ir.dorravo.notification.actions.ActionContextFactory_Provider
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.messaging.MessageSender_Provider
import ir.dorravo.utils.common.di.Provider

internal object InAppMessageControllerFactory_Provider : Provider<InAppMessageControllerFactory> {

    private lateinit var instance: InAppMessageControllerFactory

    override fun get(): InAppMessageControllerFactory {
        // The first call also calls get on the five dependency providers, so any of them not yet
        // built are created at this point.
        if (!this::instance.isInitialized) {
            instance = InAppMessageControllerFactory(
                TaskController_Provider.get(),
                InAppMessageLifecycle_Provider.get(),
                ActionContextFactory_Provider.get(),
                MessageSender_Provider.get(),
                MetrixStorage_Provider.get()
            )
        }
        return instance;
    }
}
