/*
 * Lazily builds one shared instance each of the session id holder, the last-session holder, the
 * app lifecycle listener and the session provider, wired from other modules' providers. Each
 * instance is created on its first get() and reused after that. Building SessionProvider also
 * builds the other three, so asking for it first creates them all.
 */
package ir.dorravo.session

import ir.dorravo.internal.MetrixStorage_Provider
import ir.dorravo.internal.ServerConfig_Provider
import ir.dorravo.internal.di.Context_Provider
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.lifecycle.Lifecycle_Provider
import ir.dorravo.messaging.EventCourier_Provider

internal object SessionIdProvider_Provider : Provider<SessionIdProvider> {
    private val instance by lazy { SessionIdProvider(MetrixStorage_Provider.get()) }
    override fun get() = instance
}

internal object LastSessionHolder_Provider : Provider<LastSessionHolder> {
    private val instance by lazy { LastSessionHolder(MetrixStorage_Provider.get()) }
    override fun get() = instance
}

internal object MetrixAppLifecycleListener_Provider : Provider<MetrixAppLifecycleListener> {
    private val instance by lazy { MetrixAppLifecycleListener(Lifecycle_Provider.get(), ServerConfig_Provider.INSTANCE.get()) }
    override fun get() = instance
}

internal object SessionProvider_Provider : Provider<SessionProvider> {
    private val instance by lazy {
        // Argument order must match SessionProvider's constructor; the listener, id provider and
        // session holder passed here are the same shared instances their own providers return.
        SessionProvider(
            EventCourier_Provider.get(),
            ServerConfig_Provider.INSTANCE.get(),
            MetrixAppLifecycleListener_Provider.get(),
            SessionIdProvider_Provider.get(),
            Context_Provider.INSTANCE.get(),
            LastSessionHolder_Provider.get(),
            MetrixStorage_Provider.get()
        )
    }
    override fun get() = instance
}
