/*
 * Supplies one shared FcmMessaging. It is built on the first get from the post office and JSON
 * providers, and every later call returns that same instance.
 */
package ir.dorravo.notification.messaging.fcm

import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.messaging.PostOffice_Provider
import ir.dorravo.utils.common.di.Provider

internal object FcmMessaging_Provider : Provider<FcmMessaging> {
    private lateinit var instance: FcmMessaging

    override fun get(): FcmMessaging {
        if (!::instance.isInitialized) {
            // PostOffice_Provider supplies the DownstreamRelay that the constructor needs.
            instance = FcmMessaging(
                PostOffice_Provider.get(),
                MetrixMoshi_Provider.get()
            )
        }
        return instance
    }
}
