/*
 * Fills the task's two lateinit fields from their providers. FcmTokenRegistrationTask.perform
 * calls it after the component check and before it touches the store or manager.
 */
package ir.dorravo.notification.tasks

import ir.dorravo.notification.messaging.fcm.FcmTokenManager_Provider
import ir.dorravo.notification.messaging.fcm.FcmTokenStore_Provider
import ir.dorravo.utils.common.di.FieldsInjector

object FcmTokenRegistrationTask_FieldsInjector : FieldsInjector<FcmTokenRegistrationTask> {
    override fun injectFields(instance: FcmTokenRegistrationTask) {
        instance.fcmTokenStore = FcmTokenStore_Provider.get()
        instance.fcmTokenManager = FcmTokenManager_Provider.get()
    }

}
