/*
 * Supplies the MetrixStorage for notification one-time task options as a no-argument function.
 * invoke returns the storage only when the notification component is registered and the provider
 * yields a non-null value.
 */
package ir.dorravo.notification.tasks

import ir.dorravo.internal.MetrixInternals
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.notification.di.MetrixStorage_Provider
import ir.dorravo.notification.di.NotificationComponent
import ir.dorravo.notification.internal.NotificationException

@Suppress("ClassName", "FunctionName")
internal object NotificationOneTimeTaskOptionNotificationConfig : () -> MetrixStorage {
    override fun invoke(): MetrixStorage {
        // A missing component and a null storage both end in the same NotificationException.
        if (MetrixInternals.getComponent(NotificationComponent::class.java) != null) {
            val storage = MetrixStorage_Provider.get()
            if (storage != null) {
                return storage
            }
        }
        throw NotificationException("Component not found")
    }
}
