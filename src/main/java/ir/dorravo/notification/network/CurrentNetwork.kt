/*
 * Mutable default-network snapshot, written by NetworkStateCallback and read by
 * NetworkMonitor.evaluateState.
 */
package ir.dorravo.notification.network

import android.net.NetworkCapabilities

internal data class CurrentNetwork(
    val isListening: Boolean,
    var networkCapabilities: NetworkCapabilities?,
    var isAvailable: Boolean,
    var isBlocked: Boolean,
)
