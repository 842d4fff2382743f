/*
 * Fills the four injectable fields of a NotificationBuildTask instance, taking each value from its
 * provider's get(). Each call assigns all four again, replacing any earlier values.
 */
package ir.dorravo.notification.tasks

import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.push.NotificationController_Provider
import ir.dorravo.notification.push.NotificationErrorHandler_Provider
import ir.dorravo.notification.push.NotificationStatusReporter_Provider
import ir.dorravo.utils.common.di.FieldsInjector

internal object NotificationBuildTask_FieldsInjector :
    FieldsInjector<NotificationBuildTask> {
    /**
     * Fields are set one after another, so if a provider throws, the fields assigned before it
     * keep their new values.
     */
    override fun injectFields(instance: NotificationBuildTask) {
        instance.notificationController = NotificationController_Provider.get()
        instance.notificationErrorHandler = NotificationErrorHandler_Provider.get()
        instance.notificationStatusReporter = NotificationStatusReporter_Provider.get()
        instance.moshi = MetrixMoshi_Provider.get()
    }
}
