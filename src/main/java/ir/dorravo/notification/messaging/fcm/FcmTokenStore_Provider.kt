/*
 * Supplies one shared FcmTokenStore. It is built on the first get from the service manager and
 * storage providers, and every later call reuses it.
 */
package ir.dorravo.notification.messaging.fcm

import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.utils.common.di.Provider

object FcmTokenStore_Provider : Provider<FcmTokenStore> {
    private lateinit var instance: FcmTokenStore

    override fun get(): FcmTokenStore {
        if (!::instance.isInitialized) {
            instance = FcmTokenStore(FcmServiceManager_Provider.get(), MetrixStorage_Provider.get())
        }
        return instance
    }
}
