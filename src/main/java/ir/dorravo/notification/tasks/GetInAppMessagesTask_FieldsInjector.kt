/*
 * Assigns the three lateinit dependencies of GetInAppMessagesTask from their providers. perform
 * calls it after the component check, and reading any of these fields before that call throws.
 */
package ir.dorravo.notification.tasks

import ir.dorravo.notification.di.UserIdProvider_Provider
import ir.dorravo.notification.inapp.InAppMessageControllerFactory_Provider
import ir.dorravo.notification.network.NetworkCourier_Provider
import ir.dorravo.utils.common.di.FieldsInjector

object GetInAppMessagesTask_FieldsInjector : FieldsInjector<GetInAppMessagesTask> {
    override fun injectFields(instance: GetInAppMessagesTask) {
        instance.userIdProvider = UserIdProvider_Provider.get()
        instance.networkCourier = NetworkCourier_Provider.get()
        instance.inAppMessageCtrlFactory = InAppMessageControllerFactory_Provider.get()
    }

}
