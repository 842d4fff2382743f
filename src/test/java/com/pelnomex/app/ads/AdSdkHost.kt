package com.pelnomex.app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import ir.tapsell.core.internal.init.Initializer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The host's part of the ad SDK's start that Robolectric leaves out: the app's default process, the
 * startup provider's process lifecycle, the manifest's Initializer provider (once a process, as
 * the host creates it), and the device's network reaching the registered network callbacks.
 */
object AdSdkHost {
    private var started = false

    fun start(context: Context) {
        if (started) return
        started = true
        // The app runs in its default process, where WorkManager runs the SDK's tasks itself. WorkManager may
        // have started in an earlier test of this process: its context and its scheduler's cached check follow.
        ShadowApplication.setProcessName(context.packageName)
        context.applicationInfo.processName = context.packageName
        val workManager = WorkManagerImpl.getInstance(context)
        workManager.applicationContext.applicationInfo.processName = context.packageName
        workManager.schedulers.filterIsInstance<GreedyScheduler>().forEach {
            GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(it, null)
        }
        // The startup provider's ProcessLifecycleInitializer: the process's foreground events.
        Class.forName("androidx.lifecycle.LifecycleDispatcher").getMethod("init", Context::class.java).invoke(null, context)
        ProcessLifecycleOwner::class.java.getMethod("init\$lifecycle_process_release", Context::class.java).invoke(null, context)
        Robolectric.setupContentProvider(Initializer::class.java, "com.pelnomex.app.tapsell-initializer")
    }

    /** The device is online: its active network has internet access, and the network callbacks (WorkManager's among them) hear of it. */
    fun online(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java) ?: return
        val network = connectivity.activeNetwork ?: return
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.toList().forEach {
            it.onCapabilitiesChanged(network, capabilities)
            it.onBlockedStatusChanged(network, false)
        }
    }

    private val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
        listOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
            NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
            NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
            NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED,
            NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
        ).forEach { shadowOf(caps).addCapability(it) }
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
