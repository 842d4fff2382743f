/*
 * Adds the notification component's lifecycle observer to the process-wide lifecycle, so it
 * receives app foreground and background events. The component must be a NotificationInjector, or
 * the cast throws.
 */
package ir.dorravo.notification

import androidx.lifecycle.ProcessLifecycleOwner
import ir.dorravo.notification.di.NotificationInjector

internal class LifecycleObserverRegistrar(private val initializer: NotificationInitializer) : (() -> Unit) {
    override fun invoke() {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        val notificationLifecycleObserver = (initializer.notificationComponent as NotificationInjector).notificationLifecycleObserver
        lifecycle.addObserver(notificationLifecycleObserver)
    }
}
