/*
 * Lazily builds one NotificationConfig over a private preferences file and returns that instance
 * on every later call.
 */
package ir.dorravo.notification.internal

import android.content.Context
import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.utils.common.di.Provider

internal object NotificationConfig_Provider : Provider<NotificationConfig> {
    private lateinit var instance: NotificationConfig

    override fun get(): NotificationConfig {
        if (!this::instance.isInitialized) {
            val context = Context_Provider.get()
            val moshi = MetrixMoshi_Provider.get()
            // Persisted config lives under this file name; changing it leaves earlier values
            // unread in the old file.
            instance =
                NotificationConfig(context.getSharedPreferences("notification_config_store", Context.MODE_PRIVATE),
                        moshi)
        }
        return instance
    }
}
