/*
 * Returns one InAppMessagingModule, built on the first get from the controller factory, the core
 * lifecycle and the task scheduler, each obtained from its own provider.
 */
package ir.dorravo.notification.inapp

import ir.dorravo.notification.di.CoreLifecycle_Provider
import ir.dorravo.notification.di.TaskScheduler_Provider
import ir.dorravo.utils.common.di.Provider

internal object InAppMessageHandler_Provider : Provider<InAppMessagingModule> {

    private lateinit var instance: InAppMessagingModule

    override fun get(): InAppMessagingModule {
        if (!this::instance.isInitialized) {
            // The factory passed in is the same single instance that
            // InAppMessageControllerFactory_Provider hands to all its callers.
            instance = InAppMessagingModule(
                InAppMessageControllerFactory_Provider.get(),
                CoreLifecycle_Provider.get(),
                TaskScheduler_Provider.get()
            )
        }
        return instance;
    }
}
