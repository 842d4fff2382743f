package com.pelnomex.app.push

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.pelnomex.app.AppJobTest
import com.pelnomex.stubs.MetrixSdkStub
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The SDK posts stored events once none came for its throttle time (30 s until a fetched config applies): waits up to a minute. */
fun <T> AppJobTest.awaitServer(read: () -> T?): T {
    val end = System.currentTimeMillis() + 60_000
    while (System.currentTimeMillis() < end) {
        reportNetwork()
        settle(200)
        read()?.let { return it }
    }
    throw AssertionError("nothing reached the SDK's server in time: ${MetrixSdkStub.log}")
}

/** The system's part that Robolectric leaves out: the device's network (Wi-Fi, validated) is reported to those who asked for it, as WorkManager does for the SDK's post. */
private fun AppJobTest.reportNetwork() {
    val connectivity = koin.get<Context>().getSystemService(ConnectivityManager::class.java)!!
    val network = connectivity.activeNetwork ?: return
    val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
        listOf(NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_FOREGROUND, NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)
            .forEach { shadowOf(caps).addCapability(it) }
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }
    shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, capabilities); it.onBlockedStatusChanged(network, false) }
}
