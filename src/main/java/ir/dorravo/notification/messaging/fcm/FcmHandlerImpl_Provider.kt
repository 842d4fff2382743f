/*
 * Supplies one shared FcmHandlerImpl. It is built on the first get with the FcmMessaging from its
 * provider, and later calls return that same instance.
 */
package ir.dorravo.notification.messaging.fcm

import ir.dorravo.utils.common.di.Provider

internal object FcmHandlerImpl_Provider : Provider<FcmHandlerImpl> {
    private lateinit var instance: FcmHandlerImpl

    override fun get(): FcmHandlerImpl {
        if (!::instance.isInitialized) {
            instance = FcmHandlerImpl(
                FcmMessaging_Provider.get()
            )
        }
        return instance
    }

}
