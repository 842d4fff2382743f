/*
 * Sends network availability into a producer. It first sends a snapshot of whether the active
 * network has internet capability. It then registers a default-network callback that sends true on
 * each onAvailable and false on each onLost, and unregisters it when the producer closes.
 * networkAvailabilityFlow wraps this in a callbackFlow, so each collector gets its own
 * registration.
 */
package com.pelnomex.app.core.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

suspend fun ProducerScope<Boolean>.observeNetworkAvailability(
    networkMonitor: NetworkMonitor,
    connectivityManager: ConnectivityManager?
) {

    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: android.net.Network) {
            trySend(true)
        }

        override fun onLost(network: android.net.Network) {
            trySend(false)
        }
    }

    val manager = ContextCompat.getSystemService(networkMonitor.context, ConnectivityManager::class.java)
    // اگر سرویس در دسترس نباشد، شبکه در دسترس فرض می‌شود
    val initialAvailability = if (manager == null) {
        true
    } else {
        val activeNetwork = manager.activeNetwork
        val currentCapabilities = manager.getNetworkCapabilities(activeNetwork)
        // With no active network or no capabilities, getNetworkCapabilities yields null, and the
        // snapshot is false.
        currentCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }
    
    trySend(initialAvailability)
    
    // If connectivityManager is null, no callback is registered, and the snapshot is the only
    // value sent.
    connectivityManager?.registerDefaultNetworkCallback(networkCallback)

    // awaitClose suspends until the collector cancels, then removes the callback.
    awaitClose {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
}

/** The availability as a flow, one producer per collector (NetworkMonitor.observeNetworkAvailability). */
fun networkAvailabilityFlow(networkMonitor: NetworkMonitor, connectivityManager: ConnectivityManager?): Flow<Boolean> =
    callbackFlow { observeNetworkAvailability(networkMonitor, connectivityManager) }
