/*
 * Resets the stored retry counter to zero on every call, ignoring the foreground flag it receives.
 */
package ir.dorravo.notification

import ir.dorravo.notification.di.NotificationInjector

internal class RetryCounterReset(private val initializer: NotificationInitializer) : ((Boolean) -> Unit) {
    override fun invoke(appInForeground: Boolean) {
        (initializer.notificationComponent as NotificationInjector).notificationStorage.retryCounter.set(0)
    }
}
