/*
 * Each provider creates its instance lazily on the first get() and returns that same instance
 * afterwards. MessageCourier's provider pulls the context, registry, store, Moshi wrapper and
 * scheduler from their providers, so its first get also builds any of these not yet created.
 */
package ir.dorravo.internal.messaging.message

import ir.dorravo.internal.MetrixMoshi_Provider
import ir.dorravo.internal.MetrixStorage_Provider
import ir.dorravo.internal.TaskScheduler_Provider
import ir.dorravo.internal.di.Context_Provider
import ir.dorravo.internal.utils.common.di.Provider

internal object MessageRegistry_Provider : Provider<MessageRegistry> {
    private val instance by lazy { MessageRegistry() }
    override fun get() = instance
}

internal object MessageStore_Provider : Provider<MessageStore> {
    private val instance by lazy { MessageStore(MetrixStorage_Provider.get()) }
    override fun get() = instance
}

internal object MessageCourier_Provider : Provider<MessageCourier> {
    private val instance by lazy {
        MessageCourier(
            Context_Provider.INSTANCE.get(), MessageRegistry_Provider.get(), MessageStore_Provider.get(),
            MetrixMoshi_Provider.get(), TaskScheduler_Provider.get()
        )
    }
    override fun get() = instance
}

