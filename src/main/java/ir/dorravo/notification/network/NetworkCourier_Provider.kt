/*
 * Creates a single NetworkCourier on the first get, using the Moshi instance from
 * MetrixMoshi_Provider, and returns that same instance on every later call.
 */
package ir.dorravo.notification.network

import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.utils.common.di.Provider

internal object NetworkCourier_Provider : Provider<NetworkCourier> {
    private lateinit var instance: NetworkCourier

    override fun get(): NetworkCourier {
        if (!::instance.isInitialized) {
            instance = NetworkCourier(
                moshi = MetrixMoshi_Provider.get()
            )
        }
        return instance
    }
}
