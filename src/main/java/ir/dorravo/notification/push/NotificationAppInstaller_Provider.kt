/*
 * Builds one NotificationAppInstaller lazily from the other providers' instances on the first
 * get(), then returns that same instance on every later call.
 */
package ir.dorravo.notification.push

import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.di.TaskScheduler_Provider
import ir.dorravo.utils.common.ApplicationInfoHelper_Provider
import ir.dorravo.utils.common.di.Provider

internal object NotificationAppInstaller_Provider : Provider<NotificationAppInstaller> {
    /**
     * This is set on the first get(); reading it before then would throw, which is why
     * isInitialized is checked.
     */
    private lateinit var instance: NotificationAppInstaller

    override fun get(): NotificationAppInstaller {
        if (!::instance.isInitialized) {
            instance = NotificationAppInstaller(
                Context_Provider.get(),
                ApplicationInfoHelper_Provider.get(),
                NotificationInteractionReporter_Provider.get(),
                TaskScheduler_Provider.get(),
                MetrixStorage_Provider.get(),
                MetrixMoshi_Provider.get()
            )
        }
        return instance
    }
}
