/*
 * Lazily builds one NotificationBuilder from the objects of six other providers and returns that
 * same builder on every call; the controller provider takes its builder from here.
 */
package ir.dorravo.notification.push

import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.utils.FileDownloader_Provider
import ir.dorravo.utils.common.di.Provider

internal object NotificationBuilderFactory_Provider : Provider<NotificationBuilder> {
    private lateinit var instance: NotificationBuilder

    override fun get(): NotificationBuilder {
        // The other providers are asked for their objects only on this first call; later calls
        // return the stored builder without touching them.
        if (!::instance.isInitialized) {
            instance = NotificationBuilder(Context_Provider.get(), NotificationSettings_Provider.get(), NotificationErrorHandler_Provider.get(), FileDownloader_Provider.get(), MetrixStorage_Provider.get(), MetrixMoshi_Provider.get())
        }
        return instance
    }
}
