/*
 * Supplies one MessageRegistryHolder, built on the first get() around what
 * MessageRegistry_Provider returns, and returns that same holder on later calls.
 */
package ir.dorravo.notification.messaging

import ir.dorravo.internal.messaging.message.MessageRegistry_Provider
import ir.dorravo.utils.common.di.Provider

internal object MessageRegistrar_Provider : Provider<MessageRegistryHolder> {
    private lateinit var instance: MessageRegistryHolder
    override fun get(): MessageRegistryHolder {
        if (!::instance.isInitialized) {
            instance = MessageRegistryHolder(MessageRegistry_Provider.get())
        }
        return instance
    }
}
