/*
 * Hands out one lazily built MetrixMoshi and one MetrixStorage per process, and the storage reuses
 * that Moshi to write its JSON.
 */
package ir.dorravo.internal

import ir.dorravo.internal.di.Context_Provider
import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.messaging.EventJsonAdapter
import ir.dorravo.messaging.Parcel

/** The one MetrixMoshi of the process, with the analytics adapters (events, parcels). */
object MetrixMoshi_Provider : Provider<MetrixMoshi> {
    private val instance by lazy {
        MetrixMoshi {
            it.add(EventJsonAdapter.FACTORY).add(Parcel.Adapter.FACTORY)
                .add(ir.dorravo.internal.messaging.Parcel.Adapter.FACTORY)
        }
    }

    override fun get(): MetrixMoshi = instance
}

object MetrixStorage_Provider : Provider<MetrixStorage> {
    /**
     * Built on the first get(), so Context_Provider must already hold the context by the time
     * storage is first asked for.
     */
    private val instance by lazy { MetrixStorage(Context_Provider.INSTANCE.get(), MetrixMoshi_Provider.get()) }

    override fun get(): MetrixStorage = instance
}
