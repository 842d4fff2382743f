/*
 * Declares everything the analytics module's component hands out: context, server config, device,
 * SIM and network facts, sessions, attribution, storage, lifecycle and referrer objects. It also
 * declares two inject methods that fill task fields. MetrixAnalytics reaches the component through
 * MetrixInternals.getComponent and uses its event courier and user info holder. The implementation
 * decides whether each accessor returns a shared object or a new one.
 */
package ir.dorravo.di

import android.content.Context
import ir.dorravo.ActivityLifecycle
import ir.dorravo.AppManifest
import ir.dorravo.AttributionManager
import ir.dorravo.Authentication
import ir.dorravo.DeeplinkLauncher
import ir.dorravo.UserConfiguration
import ir.dorravo.UserInfoHolder
import ir.dorravo.internal.LegacySupportPatch
import ir.dorravo.internal.MetrixGlobalLifecycle
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.init.MetrixModuleComponent
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.internal.utils.common.ManifestReader
import ir.dorravo.lifecycle.AppLifecycleNotifier
import ir.dorravo.lifecycle.AppState
import ir.dorravo.lifecycle.Lifecycle
import ir.dorravo.messaging.EventCourier
import ir.dorravo.messaging.EventsPosterTask
import ir.dorravo.referrer.Referrer
import ir.dorravo.referrer.internal.ReferrerLifecycle
import ir.dorravo.session.SessionEndDetectorTask
import ir.dorravo.session.SessionIdProvider
import ir.dorravo.session.SessionProvider
import ir.dorravo.utils.DeviceIdHelper
import ir.dorravo.utils.DeviceInfoProvider
import ir.dorravo.utils.GeoUtils
import ir.dorravo.utils.NetworkInfoHelper
import ir.dorravo.utils.SimInfoHelper

/** The analytics module ("Metrix"): events, sessions, attribution and the device facts sent with them. */
internal interface MetrixComponent : MetrixModuleComponent {
    fun context(): Context
    fun serverConfig(): ServerConfig
    fun appManifest(): AppManifest
    fun userConfiguration(): UserConfiguration
    /**
     * Returns the Authentication whose signature is read lazily from the manifest's
     * "metrix_signature" entry.
     */
    fun authenticationHelper(): Authentication
    fun networkInfoHelper(): NetworkInfoHelper
    fun applicationInfoHelper(): ApplicationInfoHelper
    fun geoUtils(): GeoUtils
    /**
     * Returns the common utils DeviceInfoHelper. deviceInfoProvider below returns the separate
     * utils DeviceInfoProvider.
     */
    fun deviceInfoHelper(): DeviceInfoHelper
    fun simInfoHelper(): SimInfoHelper
    fun deviceIdHelper(): DeviceIdHelper
    fun advertisingInfoProvider(): AdvertisingInfoProvider
    fun deviceInfoProvider(): DeviceInfoProvider
    fun sessionProvider(): SessionProvider
    fun attributionManager(): AttributionManager
    fun metrixMoshi(): MetrixMoshi
    fun metrixStorage(): MetrixStorage
    fun sessionIdProvider(): SessionIdProvider
    fun legacySupport(): LegacySupportPatch
    /**
     * MetrixAnalytics sends custom events, push tokens and user info changes through this courier.
     */
    fun eventCourier(): EventCourier
    fun deeplinkLauncher(): DeeplinkLauncher
    fun appState(): AppState
    fun lifecycle(): Lifecycle
    fun lifecycleNotifier(): AppLifecycleNotifier
    fun globalLifecycle(): MetrixGlobalLifecycle
    fun activityLifecycle(): ActivityLifecycle
    fun manifestReader(): ManifestReader
    /**
     * MetrixAnalytics.User writes customUserId and phoneNumber on this holder before reporting the
     * change through the event courier.
     */
    fun userIdHolder(): UserInfoHolder
    fun referrerLifecycle(): ReferrerLifecycle
    fun referrer(): Referrer
    /**
     * Fills the fields of tasks that are built outside the component. Each task must be passed
     * here before it uses those fields.
     */
    fun inject(eventsPosterTask: EventsPosterTask)
    fun inject(sessionEndDetectorTask: SessionEndDetectorTask)
}
