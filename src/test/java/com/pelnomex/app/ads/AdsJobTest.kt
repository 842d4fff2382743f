package com.pelnomex.app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_FOREGROUND
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN
import android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.consent.ConsentPolicy
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import com.pelnomex.app.player_core.ads.PreRollAdController
import com.pelnomex.stubs.MediationStub
import guard.SdkGuard
import ir.tapsell.core.gdpr.UserConsentStatus
import ir.tapsell.core.internal.init.Initializer
import ir.tapsell.mediation.SetUserConsentAction
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.bannerads.TapsellBannerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import options.GoogleServicesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import shared.ConsentManagerProvider
import support.execute

/** The ad SDK's jobs: its start and the user's consent, the title page's banner, the pre-roll before playback. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AdsJobTest : AppJobTest() {
    /** The host's part: the manifest's provider starts the SDK once a process; then MainActivity starts. */
    private fun startApp(): AppDriver {
        // The host's part: the app runs in its default process, where WorkManager runs the SDK's tasks.
        val context = koin.get<Context>()
        ShadowApplication.setProcessName(context.packageName)
        context.applicationInfo.processName = context.packageName
        if (!SdkGuard.isReady("")) {
            // The startup provider's part that the SDK needs (its ProcessLifecycleInitializer): the process's foreground events.
            Class.forName("androidx.lifecycle.LifecycleDispatcher").getMethod("init", Context::class.java).invoke(null, context)
            ProcessLifecycleOwner::class.java.getMethod("init\$lifecycle_process_release", Context::class.java).invoke(null, context)
            Robolectric.setupContentProvider(Initializer::class.java, "com.pelnomex.app.tapsell-initializer")
        }
        val app = AppDriver().open(MainActivity::class.java)
        // The SDK fetched the enabled networks and initialised the legacy adapter's network with its key.
        await { Tapsell.appKey }
        return app
    }

    /**
     * [awaitValue] with the host's part that Robolectric leaves out: the device's network reaches the
     * registered network callbacks (WorkManager runs the SDK's network tasks once it hears of one).
     */
    private fun <T> await(read: () -> T?): T = awaitValue {
        val connectivity = koin.get<Context>().getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork
        if (network != null) shadowOf(connectivity).networkCallbacks.toList().forEach {
            it.onCapabilitiesChanged(network, online)
            it.onBlockedStatusChanged(network, false)
        }
        read()
    }

    private val online = ShadowNetworkCapabilities.newInstance().also { caps ->
        listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_NOT_RESTRICTED, NET_CAPABILITY_TRUSTED, NET_CAPABILITY_NOT_VPN, NET_CAPABILITY_VALIDATED,
            NET_CAPABILITY_NOT_ROAMING, NET_CAPABILITY_NOT_METERED, NET_CAPABILITY_NOT_SUSPENDED, NET_CAPABILITY_NOT_CONGESTED,
            NET_CAPABILITY_NOT_VCN_MANAGED, NET_CAPABILITY_FOREGROUND).forEach { shadowOf(caps).addCapability(it) }
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }

    @Test
    fun sdkStartsFromItsProviderAndKeepsTheUsersConsent() {
        val app = startApp()
        assertEquals("standin-legacy-key", Tapsell.appKey)
        assertTrue(MediationStub.log.toString(), MediationStub.log.any { it.startsWith("GET /api/v1/sdk-config/") })
        assertTrue(MediationStub.log.toString(), MediationStub.log.any { it.startsWith("GET /api/v1/ad-network-app/enabled/") })
        execute(SetUserConsentAction(app.activity))
        val store = ConsentManagerProvider.get().manager.statusStore
        await { store.storedStatus.takeIf { it == UserConsentStatus.APPROVED } }
        assertEquals(UserConsentStatus.APPROVED, ConsentPolicy.consentStatus)
        // The next start of the main activity sets the consent state up again; the recorded decision stays.
        AppDriver().open(MainActivity::class.java)
        assertEquals(UserConsentStatus.APPROVED, ConsentPolicy.consentStatus)
        assertEquals(UserConsentStatus.APPROVED, store.storedStatus)
    }

    @Test
    fun titlePageShowsTheBannerAndDestroysItOnLeaving() {
        val app = startApp()
        assertTrue(app.waitFor("بندر سرد"))
        app.click("بندر سرد")
        assertTrue(app.waitFor("Cold Harbor"))
        val banner = await { find(app.activity.window.decorView, TapsellBannerView::class.java)?.takeIf { it.childCount > 0 } }
        val ad = (banner.getChildAt(0) as TextView).text.toString()
        assertTrue(ad, ad.startsWith("Ad · standin-standin-banner-main-"))
        app.back()
        await { banner.isDestroyed.takeIf { it } }
    }

    @Test
    fun preRollPlaysBeforeTheTitleAndIsReported() {
        val app = startApp()
        val controller = koin.get<PreRollAdController>()
        val view = FrameLayout(app.activity)
        val player = ExoPlayer.Builder(app.activity).build()
        val title = System.getProperty("pelnomex.api.base")!!.removeSuffix("api/") + "media/m101_720.mp4"
        val reported = MediationStub.reports.size
        controller.requestAndShowPreRollAd(app.activity, view, player, title, true, CoroutineScope(Dispatchers.Main), "Cold Harbor",
            GoogleServicesHolder(player), true)
        // The stand-in network's ad plays in the player's view first, then the title.
        await { find(view, TextView::class.java)?.takeIf { it.text.startsWith("Pre-roll ad") } }
        assertEquals(null, player.currentMediaItem)
        assertEquals(title, await { player.currentMediaItem?.localConfiguration?.uri?.toString() })
        assertTrue(controller.currentAdId.isNotEmpty())
        await { MediationStub.reports.drop(reported).takeIf { it.isNotEmpty() } }
    }

    private fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }
}
