/*
 * Tracks the device's default network and schedules an FCM token refresh whenever the tracked
 * state describes a usable internet connection. startListening resets the state and registers
 * NetworkStateCallback. That callback mutates currentState and calls evaluateState after each
 * event, and evaluateState reads the snapshot to decide whether to act.
 */
package ir.dorravo.notification.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.MetrixInternals
import ir.dorravo.notification.di.NotificationComponent
import ir.dorravo.notification.internal.NotificationException

internal class NetworkMonitor(context: Context) {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * The callback is created only when startListening first reads the value, and the same
     * instance is used afterwards.
     */
    val lazyCallback = lazy(NetworkCallbackFactory(this))

    /**
     * This starts with isListening false, so evaluateState does nothing until startListening has
     * run.
     */
    var currentState = CurrentNetwork(false, null, false, false)

    fun evaluateState() {
        // Acts only on a validated internet connection over Wi-Fi, VPN, cellular or ethernet
        val available = currentState.run {
            // Null capabilities make the safe-call yield null, which is not equal to true, so the
            // connection counts as unavailable.
            isListening
                    && isAvailable
                    && !isBlocked
                    && networkCapabilities?.run {
                hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        && (hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } == true
        }
        // Every callback event re-runs this check, so a network that stays usable schedules a new
        // refresh on each event, for example on each capabilities change.
        if (!available) {
            return
        }
        // The component lookup runs on the calling callback thread, so a missing component throws
        // there before anything is scheduled.
        cpuExecutor(
            NetworkAvailableAction(
                MetrixInternals.getComponent(NotificationComponent::class.java)
                    ?: throw NotificationException("Component not found")
            )
        )
    }

    fun startListening() {
        // This keeps the same callback from being registered twice.
        if (currentState.isListening) {
            return
        }
        // The fresh state clears any stale availability and capabilities, and the callback's
        // events then fill them in.
        currentState = CurrentNetwork(true, null, false, false)
        connectivityManager.registerDefaultNetworkCallback(lazyCallback.value)
    }

}
