/*
 * Classifies the active network by its transport, checked in a fixed order of priority.
 */
package ir.tapsell.mediation

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Reads the device's current connection. */
class NetworkInfoHelper(val context: Context) {
    fun networkType(): ConnectionType {
        val manager = ConnectivityManagerProvider(this).invoke() ?: return ConnectionType.UNKNOWN
        // Null or failing capabilities, for example when there is no active network, mean not
        // connected, while a missing ConnectivityManager means unknown.
        val capabilities = runCatching { manager.getNetworkCapabilities(manager.activeNetwork) }.getOrNull()
            ?: return ConnectionType.NOT_CONNECTED
        return when {
            // VPN is checked first, so a network that reports both VPN and Wi-Fi counts as VPN.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ConnectionType.VPN
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.ETHERNET
            else -> ConnectionType.UNKNOWN
        }
    }
}
