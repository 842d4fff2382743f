/*
 * Lazily builds one NotificationController from the objects of many providers and returns that
 * instance on every later call. The controller sits on top of the builder, reporters, settings,
 * badge counter and error tracker that the other providers in this package create.
 */
package ir.dorravo.notification.push

import ir.dorravo.notification.NotificationLifecycle_Provider
import ir.dorravo.notification.di.Context_Provider
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.di.TaskScheduler_Provider
import ir.dorravo.notification.utils.FileDownloader_Provider
import ir.dorravo.notification.utils.ScreenWaker_Provider
import ir.dorravo.utils.common.ApplicationInfoHelper_Provider
import ir.dorravo.utils.common.di.Provider

internal object NotificationController_Provider : Provider<NotificationController> {
    private lateinit var instance: NotificationController

    override fun get(): NotificationController {
        if (!::instance.isInitialized) {
            // Arguments match constructor parameters by position: NotificationStorage_Provider
            // supplies a BadgeCounter and NotificationErrorHandler_Provider a
            // NotificationErrorTracker. MetrixStorage_Provider.get() fills two slots, and each
            // slot gets what that provider returns.
            instance = NotificationController(Context_Provider.get(), NotificationBuilderFactory_Provider.get(), NotificationStatusReporter_Provider.get(), NotificationInteractionReporter_Provider.get(), ScreenWaker_Provider.get(), TaskScheduler_Provider.get(), MetrixMoshi_Provider.get(), NotificationSettings_Provider.get(), NotificationStorage_Provider.get(), NotificationErrorHandler_Provider.get(), NotificationLifecycle_Provider.get(), ApplicationInfoHelper_Provider.get(), FileDownloader_Provider.get(), MetrixStorage_Provider.get(), MetrixStorage_Provider.get())
        }
        return instance
    }
}
