/*
 * Initializer for the monitor's lazy callback, so a single NetworkStateCallback is created on
 * first registration and then reused.
 */
package ir.dorravo.notification.network

import android.net.ConnectivityManager

internal class NetworkCallbackFactory(private val monitor: NetworkMonitor) : () -> ConnectivityManager.NetworkCallback {

    override fun invoke(): ConnectivityManager.NetworkCallback {
        return NetworkStateCallback(monitor)
    }

}
