/*
 * Supplies one shared FcmTokenManager. It is built on the first get from the token store, task
 * scheduler and storage providers, and every later call returns the same instance, so all callers
 * share one manager.
 */
package ir.dorravo.notification.messaging.fcm

import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.di.TaskScheduler_Provider
import ir.dorravo.utils.common.di.Provider

object FcmTokenManager_Provider : Provider<FcmTokenManager> {
    private lateinit var instance: FcmTokenManager

    override fun get(): FcmTokenManager {
        if (!::instance.isInitialized) {
            instance = FcmTokenManager(
                FcmTokenStore_Provider.get(),
                TaskScheduler_Provider.get(),
                MetrixStorage_Provider.get()
            )
        }
        return instance
    }
}
