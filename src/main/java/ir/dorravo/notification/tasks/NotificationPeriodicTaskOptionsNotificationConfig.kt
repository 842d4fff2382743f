/*
 * Supplies the MetrixStorage for notification periodic task options as a no-argument function. It
 * returns the provider's storage only after confirming the notification component is registered.
 */
package ir.dorravo.notification.tasks

import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.di.NotificationComponent
import ir.dorravo.notification.internal.NotificationException

@Suppress("ClassName")
internal object NotificationPeriodicTaskOptionsNotificationConfig : () -> MetrixStorage {
    override fun invoke(): MetrixStorage {
        // A missing component and a null storage both throw the same NotificationException.
        if (MetrixInternals.getComponent(NotificationComponent::class.java) != null) {
            val storage = MetrixStorage_Provider.get()
            if (storage != null) {
                return storage
            }
        }
        throw NotificationException("Component not found")
    }
}
