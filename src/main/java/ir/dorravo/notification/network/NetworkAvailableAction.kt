/*
 * The task the monitor schedules when a usable network is seen; it asks the token manager to
 * refresh.
 */
package ir.dorravo.notification.network

import ir.dorravo.notification.di.NotificationComponent

internal class NetworkAvailableAction(private val component: NotificationComponent) : () -> Unit {

    override fun invoke() {
        component.fcmTokenManager.refreshToken()
    }

}
