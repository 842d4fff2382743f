/*
 * Lazily builds one BadgeCounter from application info and storage and returns it on each call;
 * the controller and interaction reporter get it as their notification storage.
 */
package ir.dorravo.notification.push

import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.utils.common.ApplicationInfoHelper_Provider
import ir.dorravo.utils.common.di.Provider

internal object NotificationStorage_Provider : Provider<BadgeCounter> {
    private lateinit var instance: BadgeCounter

    override fun get(): BadgeCounter {
        if (!::instance.isInitialized) {
            instance = BadgeCounter(ApplicationInfoHelper_Provider.get(), MetrixStorage_Provider.get())
        }
        return instance
    }
}
