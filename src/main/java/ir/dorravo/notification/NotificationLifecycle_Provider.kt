/*
 * Creates the NotificationLifecycle on the first get() and returns that same instance afterwards.
 */
package ir.dorravo.notification

import ir.dorravo.utils.common.di.Provider

internal object NotificationLifecycle_Provider : Provider<NotificationLifecycle> {
    private var instance: NotificationLifecycle? = null
    override fun get(): NotificationLifecycle =
            if (instance == null) {
                NotificationLifecycle().also {
                    instance = it
                }
            } else
                instance!!
}
