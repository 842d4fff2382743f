/*
 * Supplies one shared FcmServiceManager. It is created on the first get from the application
 * context and manifest providers, and later calls reuse that same instance without rebuilding it.
 */
package ir.dorravo.notification.messaging.fcm

import ir.dorravo.notification.AppManifest_Provider
import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.utils.common.di.Provider

object FcmServiceManager_Provider : Provider<FcmServiceManager> {
    private lateinit var instance: FcmServiceManager

    override fun get(): FcmServiceManager {
        if (!::instance.isInitialized) {
            instance = FcmServiceManager(Context_Provider.get(), AppManifest_Provider.get())
        }
        return instance
    }
}
