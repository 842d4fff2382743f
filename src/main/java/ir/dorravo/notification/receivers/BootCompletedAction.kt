/*
 * Turns a device boot completion into a signal. When invoked, it checks that the notification
 * component is registered, then pushes true into the notification lifecycle's boot-completed
 * relay.
 */
package ir.dorravo.notification.receivers

import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.notification.NotificationLifecycle_Provider
import ir.dorravo.notification.di.NotificationComponent

/**
 * Notifies the notification lifecycle that the device boot has completed.
 */
object BootCompletedAction : () -> Unit {
    override operator fun invoke() {
        val notificationComponent =
            MetrixInternals.getComponent(NotificationComponent::class.java)
        // Throws rather than signalling when the component is absent, so the relay never fires
        // without it.
        if (notificationComponent == null) {
            throw MetrixException("Error trying to retrieve Notification instance in BootCompletedIntentReceiver")
        }
        NotificationLifecycle_Provider.get().bootCompletedRelay.accept(true)
    }
}
