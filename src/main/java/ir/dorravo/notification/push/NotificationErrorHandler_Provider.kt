/*
 * Lazily builds one NotificationErrorTracker from storage and Moshi and returns it on every call;
 * the builder, controller and status reporter providers all take their error tracker from here.
 */
package ir.dorravo.notification.push

import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.utils.common.di.Provider

internal object NotificationErrorHandler_Provider : Provider<NotificationErrorTracker> {
    private lateinit var instance: NotificationErrorTracker

    override fun get(): NotificationErrorTracker {
        if (!::instance.isInitialized) {
            instance = NotificationErrorTracker(MetrixStorage_Provider.get(), MetrixMoshi_Provider.get())
        }
        return instance
    }
}
