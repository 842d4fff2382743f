/*
 * Gives access to the SDK's main dependency graph. Each method of this MetrixComponent returns
 * whatever the matching generated provider's get() yields, so the component holds no fields and
 * creates no objects itself. Callers get an instance through builder(), pass the parent components
 * to the Builder, and then call build(). The setters store those parents in the shared
 * MetrixComponentDependencies holder, not in the new instance. The two inject methods fill the
 * fields of task objects created elsewhere, using generated field injectors.
 */
package ir.dorravo.di

import android.content.Context

import ir.dorravo.ActivityLifecycle
import ir.dorravo.ActivityLifecycle_Provider
import ir.dorravo.AppManifest
import ir.dorravo.AppManifest_Provider
import ir.dorravo.AttributionManager
import ir.dorravo.AttributionManager_Provider
import ir.dorravo.Authentication
import ir.dorravo.Authentication_Provider
import ir.dorravo.DeeplinkLauncher
import ir.dorravo.DeeplinkLauncher_Provider
import ir.dorravo.UserConfiguration
import ir.dorravo.UserConfiguration_Provider
import ir.dorravo.UserInfoHolder
import ir.dorravo.UserInfoHolder_Provider
import ir.dorravo.internal.LegacySupportPatch
import ir.dorravo.internal.LegacySupportPatch_Provider
import ir.dorravo.internal.MetrixGlobalLifecycle
import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.MetrixStorage
import ir.dorravo.internal.ServerConfig
import ir.dorravo.internal.di.MetrixInternalComponent
import ir.dorravo.internal.utils.common.AdvertisingInfoProvider
import ir.dorravo.internal.utils.common.ApplicationInfoHelper
import ir.dorravo.internal.utils.common.DeviceInfoHelper
import ir.dorravo.internal.utils.common.ManifestReader
import ir.dorravo.lifecycle.AppLifecycleNotifier
import ir.dorravo.lifecycle.AppState
import ir.dorravo.lifecycle.Lifecycle
import ir.dorravo.lifecycle.di.LifecycleComponent
import ir.dorravo.messaging.EventCourier
import ir.dorravo.messaging.EventCourier_Provider
import ir.dorravo.messaging.EventsPosterTask
import ir.dorravo.messaging.EventsPosterTask_FieldsInjector
import ir.dorravo.referrer.Referrer
import ir.dorravo.referrer.di.ReferrerComponent
import ir.dorravo.referrer.internal.ReferrerLifecycle
import ir.dorravo.session.SessionEndDetectorTask
import ir.dorravo.session.SessionEndDetectorTask_FieldsInjector
import ir.dorravo.session.SessionIdProvider
import ir.dorravo.session.SessionIdProvider_Provider
import ir.dorravo.session.SessionProvider
import ir.dorravo.session.SessionProvider_Provider
import ir.dorravo.utils.DeviceIdHelper
import ir.dorravo.utils.DeviceIdHelper_Provider
import ir.dorravo.utils.DeviceInfoProvider
import ir.dorravo.utils.DeviceInfoProvider_Provider
import ir.dorravo.utils.GeoUtils
import ir.dorravo.utils.GeoUtils_Provider
import ir.dorravo.utils.NetworkInfoHelper
import ir.dorravo.utils.NetworkInfoHelper_Provider
import ir.dorravo.utils.SimInfoHelper
import ir.dorravo.utils.SimInfoHelper_Provider

/**
 * With the constructor private, builder().build() is the only way to create an instance, and every
 * instance answers from the same providers, so two built components behave the same.
 */
internal class DIMetrixComponent private constructor() : MetrixComponent {
    /**
     * Each accessor only forwards to its provider, so that provider's get() decides whether a call
     * returns a shared object or a fresh one.
     */
    override fun context(): Context = Context_Provider.get()
    override fun serverConfig(): ServerConfig = ServerConfig_Provider.get()
    override fun appManifest(): AppManifest = AppManifest_Provider.get()
    override fun userConfiguration(): UserConfiguration = UserConfiguration_Provider.get()
    override fun authenticationHelper(): Authentication = Authentication_Provider.get()
    override fun networkInfoHelper(): NetworkInfoHelper = NetworkInfoHelper_Provider.get()
    override fun applicationInfoHelper(): ApplicationInfoHelper = ApplicationInfoHelper_Provider.get()
    override fun geoUtils(): GeoUtils = GeoUtils_Provider.get()
    override fun deviceInfoHelper(): DeviceInfoHelper = DeviceInfoHelper_Provider.get()
    override fun simInfoHelper(): SimInfoHelper = SimInfoHelper_Provider.get()
    override fun deviceIdHelper(): DeviceIdHelper = DeviceIdHelper_Provider.get()
    override fun advertisingInfoProvider(): AdvertisingInfoProvider =
        AdvertisingInfoProvider_Provider.get()
    override fun deviceInfoProvider(): DeviceInfoProvider = DeviceInfoProvider_Provider.get()
    override fun sessionProvider(): SessionProvider = SessionProvider_Provider.get()
    /**
     * A few providers are reached through an INSTANCE member instead of directly, but the result
     * is still just that provider's get().
     */
    override fun attributionManager(): AttributionManager = AttributionManager_Provider.INSTANCE.get()
    override fun metrixMoshi(): MetrixMoshi = MetrixMoshi_Provider.get()
    override fun metrixStorage(): MetrixStorage = MetrixStorage_Provider.get()
    override fun sessionIdProvider(): SessionIdProvider = SessionIdProvider_Provider.get()
    override fun legacySupport(): LegacySupportPatch = LegacySupportPatch_Provider.INSTANCE.get()
    override fun eventCourier(): EventCourier = EventCourier_Provider.get()
    override fun deeplinkLauncher(): DeeplinkLauncher = DeeplinkLauncher_Provider.INSTANCE.get()
    override fun appState(): AppState = AppState_Provider.get()
    override fun lifecycle(): Lifecycle = Lifecycle_Provider.get()
    override fun lifecycleNotifier(): AppLifecycleNotifier = AppLifecycleNotifier_Provider.get()
    override fun globalLifecycle(): MetrixGlobalLifecycle = MetrixGlobalLifecycle_Provider.get()
    override fun activityLifecycle(): ActivityLifecycle = ActivityLifecycle_Provider.INSTANCE.get()
    override fun manifestReader(): ManifestReader = ManifestReader_Provider.get()
    override fun userIdHolder(): UserInfoHolder = UserInfoHolder_Provider.INSTANCE.get()
    override fun referrerLifecycle(): ReferrerLifecycle = ReferrerLifecycle_Provider.get()
    override fun referrer(): Referrer = Referrer_Provider.get()

    /**
     * Fills the fields of an EventsPosterTask that the caller has already constructed; the
     * component never creates the task.
     */
    override fun inject(eventsPosterTask: EventsPosterTask) {
        EventsPosterTask_FieldsInjector.injectFields(eventsPosterTask)
    }

    /**
     * Does the same for SessionEndDetectorTask, through its own generated injector.
     */
    override fun inject(sessionEndDetectorTask: SessionEndDetectorTask) {
        SessionEndDetectorTask_FieldsInjector.injectFields(sessionEndDetectorTask)
    }

    /**
     * Every setter writes into the process-wide MetrixComponentDependencies holder. A later call
     * on any Builder therefore overwrites the stored value for every reader of that holder, not
     * just for the component this builder produces.
     */
    class Builder {
        /**
         * apply returns this Builder, so the setters can be chained before build().
         */
        fun metrixInternalComponent(metrixInternalComponent: MetrixInternalComponent) = apply {
            MetrixComponentDependencies.metrixInternalComponent = metrixInternalComponent
        }

        fun lifecycleComponent(lifecycleComponent: LifecycleComponent) = apply {
            MetrixComponentDependencies.lifecycleComponent = lifecycleComponent
        }

        fun referrerComponent(referrerComponent: ReferrerComponent) = apply {
            MetrixComponentDependencies.referrerComponent = referrerComponent
        }

        /**
         * Does not check whether the three setters were called beforehand; it just returns a new
         * stateless instance.
         */
        fun build(): MetrixComponent {
            return DIMetrixComponent()
        }
    }

    companion object {
        /**
         * This is the entry point for creation, needed because the constructor is private.
         */
        fun builder(): Builder = Builder()
    }
}
