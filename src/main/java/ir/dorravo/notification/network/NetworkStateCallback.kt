/*
 * Feeds ConnectivityManager default-network events into the monitor. Each handler first updates
 * part of the shared currentState and then re-runs evaluateState, so the mutation must come before
 * the evaluation.
 */
package ir.dorravo.notification.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

internal class NetworkStateCallback(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {

    /**
     * Availability alone cannot pass the check until onCapabilitiesChanged has recorded
     * capabilities.
     */
    override fun onAvailable(network: Network) {
        monitor.currentState.isAvailable = true
        monitor.evaluateState()
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        monitor.currentState.isBlocked = blocked
        monitor.evaluateState()
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        monitor.currentState.networkCapabilities = networkCapabilities
        monitor.evaluateState()
    }

    override fun onLost(network: Network) {
        // Capabilities are cleared together with availability so stale capabilities cannot count
        // later, while isBlocked keeps its last value.
        monitor.currentState.apply {
            isAvailable = false
            networkCapabilities = null
        }
        monitor.evaluateState()
    }

    override fun onUnavailable() {
        monitor.currentState.apply {
            isAvailable = false
            networkCapabilities = null
        }
        monitor.evaluateState()
    }

}
