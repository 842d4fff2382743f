/*
 * Builds one InAppMessageController on the first get and returns the same instance afterwards. It
 * takes the same five dependencies as the factory provider, so both share the single
 * TaskController and InAppMessageLifecycle instances.
 */
package ir.dorravo.notification.inapp

import ir.dorravo.notification.actions.ActionContextFactory_Provider
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.messaging.MessageSender_Provider
import ir.dorravo.utils.common.di.Provider

internal object InAppMessageController_Provider : Provider<InAppMessageController> {

    private lateinit var instance: InAppMessageController

    override fun get(): InAppMessageController {
        // The instance is built only when the lateinit field is still unset.
        if (!this::instance.isInitialized) {
            instance = InAppMessageController(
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
