/*
 * Holds the messaging module's EventStore, PostOffice and EventCourier singletons, each built on
 * first get() from other modules' providers. The chain runs EventCourier → PostOffice →
 * EventStore, so the first EventCourier request also builds the PostOffice and the store. Each
 * lazy block is synchronized, so concurrent first calls still create a single instance.
 */
package ir.dorravo.messaging

import ir.dorravo.UserConfiguration_Provider
import ir.dorravo.UserInfoHolder_Provider
import ir.dorravo.internal.MetrixGlobalLifecycle_Provider
import ir.dorravo.internal.MetrixMoshi_Provider
import ir.dorravo.internal.MetrixStorage_Provider
import ir.dorravo.internal.ServerConfig_Provider
import ir.dorravo.internal.di.Context_Provider
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.network.NetworkCourier_Provider
import ir.dorravo.referrer.internal.ReferrerLifecycle_Provider
import ir.dorravo.session.LastSessionHolder_Provider
import ir.dorravo.session.SessionIdProvider_Provider
import ir.dorravo.utils.NetworkInfoHelper_Provider

/** The analytics config: the per-type cap of events kept while they wait to be sent. */
internal object EventStore_Provider : Provider<EventStore> {
    /**
     * Built from the SDK config, the shared Moshi instance and the application context.
     */
    private val instance by lazy {
        EventStore(ir.dorravo.internal.MetrixConfig_Provider.get(), MetrixMoshi_Provider.get(), Context_Provider.INSTANCE.get())
    }
    override fun get() = instance
}

internal object PostOffice_Provider : Provider<PostOffice> {
    private val instance by lazy {
        // The ParcelStamper is created with its default stamp list, so this PostOffice stamps
        // parcels with the app, device, SIM and referrer stamps.
        PostOffice(
            EventStore_Provider.get(),
            ParcelStamper(),
            ServerConfig_Provider.INSTANCE.get(),
            NetworkCourier_Provider.get(),
            UserInfoHolder_Provider.INSTANCE.get(),
            Context_Provider.INSTANCE.get(),
            MetrixGlobalLifecycle_Provider.INSTANCE.get(),
            ReferrerLifecycle_Provider.get(),
            MetrixStorage_Provider.get(),
            MetrixMoshi_Provider.get()
        )
    }
    override fun get() = instance
}

internal object EventCourier_Provider : Provider<EventCourier> {
    private val instance by lazy {
        // The courier receives the same PostOffice singleton that EventsPosterTask injects, so the
        // events it hands over and the worker's sends go through one PostOffice.
        EventCourier(
            PostOffice_Provider.get(),
            SessionIdProvider_Provider.get(),
            ServerConfig_Provider.INSTANCE.get(),
            UserConfiguration_Provider.get(),
            LastSessionHolder_Provider.get(),
            NetworkInfoHelper_Provider.get()
        )
    }
    override fun get() = instance
}
