package com.pelnomex.app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import app.consent.ConsentPolicy
import com.pelnomex.app.AppDriver
import com.pelnomex.app.AppJobTest
import com.pelnomex.app.MainActivity
import com.pelnomex.app.player_core.ads.PRE_ROLL_AD_TIMEOUT_MS
import com.pelnomex.app.player_core.ads.PreRollAdController
import com.pelnomex.stubs.MediationStub
import ir.tapsell.core.gdpr.UserConsentStatus
import ir.tapsell.mediation.SetUserConsentAction
import ir.tapsell.mediation.report.`Report$Impression$Closed`
import ir.tapsell.sdk.Tapsell
import ir.tapsell.sdk.bannerads.TapsellBannerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import options.GoogleServicesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import providers.ReportHandlerProvider
import shared.ConsentManagerProvider
import support.execute

/** The ad SDK's jobs: its start and the user's consent, its error reports, the title page's banner, the pre-roll before playback. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AdsJobTest : AppJobTest() {
    /** The host starts the SDK once a process (AdSdkHost); then MainActivity starts. */
    private fun startApp(): AppDriver {
        AdSdkHost.start(koin.get())
        val app = AppDriver().open(MainActivity::class.java)
        // The SDK fetched the enabled networks and initialised the legacy adapter's network with its key.
        await { Tapsell.appKey }
        return app
    }

    /** [awaitValue] while the device is online (AdSdkHost.online): WorkManager runs the SDK's network tasks. */
    private fun <T> await(read: () -> T?): T = awaitValue { AdSdkHost.online(koin.get()); read() }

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
    fun sdkErrorsReachTheErrorStoreAsEnvelopes() {
        startApp()
        // The stand-in's waterfalls name a network whose adapter the app does not ship: the SDK logs an error, which its
        // Sentry log sink sends as an envelope to the DSN of the server's config; the periodic report follows the config too.
        val (header, item, event) = await { MediationStub.envelopes.firstOrNull { it[2]["message"] == "Unknown adNetwork name was received in waterfall" } }
        assertTrue(header.toString(), header["dsn"].toString().startsWith("http://standin@"))
        assertEquals("event", item["type"])
        assertEquals("error", event["level"])
        assertEquals("com.pelnomex.app", (event["tags"] as Map<*, *>)["app"])
        await { MediationStub.envelopes.firstOrNull { it[2]["message"] == "Periodic report" } }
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
    fun preRollPlaysBeforeTheTitleAndANetworkWithoutAdLeavesTheTitleAlone() {
        val app = startApp()
        val controller = koin.get<PreRollAdController>()
        val title = System.getProperty("pelnomex.api.base")!!.removeSuffix("api/") + "media/m101_720.mp4"
        val zone = MediationStub.zones.getValue("YOUR_ZONE_ID")
        // The server's next waterfall for the zone names a network zone that has no ad; the SDK holds the earlier one until it refreshes.
        MediationStub.zones["YOUR_ZONE_ID"] = MediationStub.Zone("PRE_ROLL", listOf("nofill-preroll"))
        try {
            val closed = closedReports()
            val refreshes = MediationStub.log.count { it == "POST /api/v1/waterfall/zone/YOUR_ZONE_ID" }
            val (view, player) = play(app, controller, title)
            // The stand-in network's ad plays in the player's view first, then the title.
            await { find(view, TextView::class.java)?.takeIf { it.text.startsWith("Pre-roll ad") } }
            assertEquals(null, player.currentMediaItem)
            assertEquals(title, await { player.currentMediaItem?.localConfiguration?.uri?.toString() })
            assertTrue(controller.currentAdId.isNotEmpty())
            // The SDK keeps the ad's close report for its next post to the server.
            await { closedReports().takeIf { it > closed } }

            // The next title: the shown ad is destroyed; the refreshed waterfall's network has no ad, so the title plays at once.
            await { MediationStub.log.count { it == "POST /api/v1/waterfall/zone/YOUR_ZONE_ID" }.takeIf { it > refreshes } }
            settle(500)
            val started = System.currentTimeMillis()
            val (nextView, nextPlayer) = play(app, controller, title)
            assertEquals(title, await { nextPlayer.currentMediaItem?.localConfiguration?.uri?.toString() })
            assertTrue(System.currentTimeMillis() - started < PRE_ROLL_AD_TIMEOUT_MS)
            assertEquals(null, find(nextView, TextView::class.java))
            assertEquals("", controller.currentAdId)
        } finally {
            MediationStub.zones["YOUR_ZONE_ID"] = zone
        }
    }

    private fun closedReports() = ReportHandlerProvider.get().reportStore.filterIsInstance<`Report$Impression$Closed`>().size

    /** What the player does before a title: a pre-roll request into its view, then the title. */
    private fun play(app: AppDriver, controller: PreRollAdController, title: String): Pair<FrameLayout, ExoPlayer> {
        val view = FrameLayout(app.activity)
        val player = ExoPlayer.Builder(app.activity).build()
        controller.requestAndShowPreRollAd(app.activity, view, player, title, true, CoroutineScope(Dispatchers.Main), "Cold Harbor",
            GoogleServicesHolder(player), true)
        return view to player
    }

    private fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }
}
