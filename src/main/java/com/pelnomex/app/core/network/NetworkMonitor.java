/*
 * Reports the device's current network state through a stored Context: the carrier name from
 * TelephonyManager, the active connection type from ConnectivityManager, and a flow of
 * availability built by a helper. Each call looks up the system service again, so the context is
 * the only state kept.
 */
package com.pelnomex.app.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import kotlinx.coroutines.flow.Flow;

public final class NetworkMonitor {
    public final Context context;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    /**
     * Returns the operator name, or null when the service is missing, the name is null or blank,
     * or the lookup throws.
     */
    public final String getCarrierName() {
        try {
            TelephonyManager tm = ContextCompat.getSystemService(this.context, TelephonyManager.class);
            if (tm != null) {
                String name = tm.getNetworkOperatorName();
                if (name != null && !kotlin.text.StringsKt.isBlank(name)) {
                    return name;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public final String getConnectionType() {
        ConnectivityManager cm = ContextCompat.getSystemService(this.context, ConnectivityManager.class);
        if (cm == null) {
            return "unknown";
        }
        // Returns "none" when there is no active network or its capabilities are unavailable,
        // while "unknown" covers a missing service or a transport that matches none of the checks.
        NetworkCapabilities activeNetwork = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (activeNetwork == null) {
            return "none";
        }
        // The checks run in order, so a network that has both Wi-Fi and cellular transports
        // reports "wifi".
        if (activeNetwork.hasTransport(1)) {
            return "wifi";
        }
        if (activeNetwork.hasTransport(0)) {
            return "cellular";
        }
        if (activeNetwork.hasTransport(3)) {
            return "ethernet";
        }
        return "unknown";
    }

    public final Flow<Boolean> observeNetworkAvailability() {
        ConnectivityManager cm = ContextCompat.getSystemService(this.context, ConnectivityManager.class);
        // The manager is passed on as looked up, even if it is null.
        return NetworkAvailabilityKt.networkAvailabilityFlow(this, cm);
    }
}
