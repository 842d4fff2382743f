/*
 * Lazily creates one NotificationSettings from the context and storage and returns it on each
 * call; the builder, controller and interaction reporter providers take their settings from here.
 */
package ir.dorravo.notification.push

import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.utils.common.di.Provider

internal object NotificationSettings_Provider : Provider<NotificationSettings> {
    private lateinit var instance: NotificationSettings

    override fun get(): NotificationSettings {
        if (!::instance.isInitialized) {
            instance = NotificationSettings(Context_Provider.get(), MetrixStorage_Provider.get())
        }
        return instance
    }
}
