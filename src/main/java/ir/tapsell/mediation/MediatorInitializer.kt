/*
 * Sets up the mediation module in two phases. preInitialize fetches the core, sentry and clock
 * components and stores them in the shared MediationComponents holder. It then checks the app key
 * from the manifest, adds polymorphic types to the shared JSON instance and registers the mediator
 * component. postInitialize must run after it, because it reads the lateinit mediatorComponent. It
 * installs the proxy selector, adds the debug-stats enricher and syncs the clock. It also sends
 * queued waterfall requests, subscribes the lifecycle listeners and connects the request-state
 * streams to the report handler with flush and bulk rules.
 */
package ir.tapsell.mediation

import android.content.Context
import app.log.LogHolder as TapsellLog
import app.marker.CodecMarker as CoreComponent
import app.tapsell.tasks.TapsellWorkTask
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import components.ComponentDescriptor
import components.TapsellComponentInitializer
import ir.tapsell.clock.ClockComponent
import ir.tapsell.core.AppLifecycle
import ir.tapsell.core.PeriodicTrigger
import ir.tapsell.core.internal.Platform
import ir.tapsell.core.internal.init.ComponentNotAvailableException
import ir.tapsell.core.utils.common.rx.subscribeTo
import ir.tapsell.sentry.SentryComponent
import mediator.MediatorComponent
import runtime.ComponentRegistry as TapsellComponents
import runtime.SdkPlatform as PlatformHolder
import ir.tapsell.mediation.AdFillInfoHandler as RequestStateListener
import ir.tapsell.mediation.ProxyInitializer as ProxyConfigChangeListener
import ir.tapsell.mediation.ReportFillMapper as FillReportListener
import ir.tapsell.mediation.ReportRefillMapper as RefillReportListener
import ir.tapsell.mediation.ReportResultLoggerA as ReportFlushListener
import ir.tapsell.mediation.ReportResultLoggerB as ReportBulkListener
import ir.tapsell.mediation.WaterfallFetchTrigger as SessionLifecycleListener
import providers.AppKeyReaderProvider
import providers.MediationComponents
import providers.ProxySelectorProvider
import providers.ReportHandlerProvider
import providers.RequestStateObserverProvider
import providers.SentryEnricherProvider
import providers.WaterfallProvider
import providers.millis
import java.net.ProxySelector
import java.util.concurrent.TimeUnit

class MediatorInitializer : TapsellComponentInitializer() {
    override fun preInitialize(context: Context) {
        // A missing component throws and stops initialization. All three are fetched before any
        // shared state is written, so a failure leaves MediationComponents untouched.
        val core = TapsellComponents.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Mediora component Core")
        val sentry = TapsellComponents.getComponent(SentryComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Mediora component Sentry")
        val clock = TapsellComponents.getComponent(ClockComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Mediora component Clock")
        // These are assigned before the dependency provider is created and before the JSON setup
        // below reads coreComponent.
        MediationComponents.coreComponent = core
        MediationComponents.sentryComponent = sentry
        MediationComponents.clockComponent = clock
        mediatorComponent = MediationDependencyProvider()

        // If the manifest has no metadata, appKey is null and the missing-key branch throws.
        val metaData = AppKeyReaderProvider.get().manifestReader.metaData
        val appKey = metaData?.getString("ir.tapsell.mediation.APPLICATION_KEY", null)
        if (appKey == null) {
            TapsellLog.logger.logError("Mediora", "Unable to find mediation app key in application manifest")
            throw TapsellManifestException("Unable to find mediation app key in application manifest")
        }
        // The key is either 24 hex digits or a UUID
        if (appKey.isBlank() || !Regex("^[a-fA-F0-9]{24}$").matches(appKey)
            && !Regex("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$")
                .matches(appKey)
        ) {
            // This branch runs when the key is blank or matches neither pattern, because && binds
            // tighter than ||. For example, a 24-character key that contains a 'g' fails both
            // patterns and ends up here.
            TapsellLog.logger.logError("Mediora", "Invalid mediation app key provided in application manifest")
            throw TapsellManifestException("Invalid mediation app key provided in application manifest")
        }
        // This runs only after the key has passed both the presence check and the format check.
        AppIdSetter(appKey)

        val moshiHolder = MediationComponents.coreComponent.moshiHolder()
        // newBuilder starts from the existing instance's adapters. The polymorphic registrations
        // are added on top, and the shared instance is then replaced. Code that reads
        // moshiHolder.moshi after this point sees the new types.
        val builder = moshiHolder.moshi.newBuilder()
        RegisterPolymorphicTypes(builder)
        moshiHolder.moshi = builder.build()

        // mediatorComponent is already assigned at this point, so the registered instance is the
        // same one postInitialize later reads.
        TapsellComponents.registerComponent("Mediator", MediatorComponent::class.java, mediatorComponent)
        // Picks the Platform constant named android, ignoring case, and falls back to Invalid if
        // there is none.
        PlatformHolder.current = Platform.values().firstOrNull { it.name.equals("android", ignoreCase = true) }
            ?: Platform.Invalid
    }

    override fun postInitialize(context: Context) {
        // mediatorComponent is lateinit, so calling this before preInitialize throws
        // UninitializedPropertyAccessException.
        val component = mediatorComponent

        val proxySelector = ProxySelectorProvider.get()
        val proxyConfig = proxySelector.config
        // The change listener is subscribed whether or not the proxy is enabled right now.
        proxyConfig.listeners.subscribe(ProxyConfigChangeListener(proxySelector))
        // The selector is installed only when proxying is enabled and at least one proxy exists.
        // The previous default is saved first so the selector can hand unmatched hosts to it. Any
        // exception is only logged and initialization continues.
        if (proxyConfig.getBoolean("proxyEnabled", false) && proxySelector.proxies.isNotEmpty()) {
            try {
                val defaultSelector = ProxySelector.getDefault()
                proxySelector.defaultSelector = defaultSelector
                TapsellLog.logger.debug(
                    "Proxy", "Setting proxy selector.",
                    "HasDefault" to (defaultSelector != null),
                    "Proxies" to proxySelector.proxies.toString()
                )
                ProxySelector.setDefault(proxySelector)
            } catch (e: Exception) {
                TapsellLog.logger.warn("Proxy", "Error trying to set default proxy selector", e)
            }
        }

        val sentryEnricher = SentryEnricherProvider.get()
        sentryEnricher.enrichers.add(DebugStatsProvider(context, component.reportStorage, proxySelector))

        val clockDependencies = MediationComponents.clockComponent.clockDependencies()
        // The time source sync is started before the Play services check below.
        clockDependencies.synchronizer.timeSource.sync()
        val timeHelper = clockDependencies.timeHelper
        val clockContext = timeHelper.context
        // A status of 0 is ConnectionResult.SUCCESS. Any other status is logged and the APK
        // version is never queried. Every path through this block only logs; none of them
        // initializes the trusted-time client.
        val status = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(clockContext, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        if (status != 0) {
            TapsellLog.logger.info(
                "Clock", "trusted-time client initialization skipped because gms is not available.",
                "info" to ConnectionResult(status).toString()
            )
        } else {
            val apkVersion = GoogleApiAvailabilityLight.getInstance().getApkVersion(clockContext)
            // The trusted-time client needs a recent Play services build
            if (apkVersion < 242335031) {
                TapsellLog.logger.info(
                    "Clock", "trusted-time client initialization skipped because gms out-dated!",
                    "version" to apkVersion,
                    "info" to ConnectionResult(status).toString()
                )
            } else {
                // The trusted-time client library (play-services-time) is not part of this build.
                TapsellLog.logger.info("Clock", "trusted-time client initialization skipped because its library is not available.")
            }
        }

        val waterfall = WaterfallProvider.get()
        val pendingRequests = waterfall.pendingRequests
        // Requests queued before startup are sent in a single call, and only when there is at
        // least one.
        if (pendingRequests.isNotEmpty()) {
            waterfall.requestWaterfalls(pendingRequests)
        }
        // Each lifecycle event creates a new check and runs it. This subscription and the session
        // one below are never disposed here.
        AppLifecycle.lifecycleEvents.subscribe { DefaultWaterfallFetchCheck(waterfall).invoke() }

        val sessionHandler = component.sessionHandler()
        AppLifecycle.lifecycleEvents.subscribe { SessionLifecycleListener(sessionHandler).invoke() }

        val requestStateObserver = RequestStateObserverProvider.get()
        // Fill requests from the request-state holder are routed to the handler that owns the ad
        // store.
        subscribeTo(
            requestStateObserver.requestStateHolder.fillRequests,
            RequestStateListener(component.adStore)
        )

        val reportHandler = ReportHandlerProvider.get()
        val requestStateStore = RequestStateObserverProvider.get()
        val reportConfig = reportHandler.configProvider
        val reportPool = reportHandler.changeSubject
        val timeUnit = TimeUnit.MINUTES
        // The interval is in milliseconds. With no value, or one that is not a number, it is 15
        // minutes = 900000 ms.
        val reportInterval = millis((reportConfig.values["mediationReportInterval"] as? Number)?.toLong() ?: timeUnit.toMillis(15L))
        // toLong truncates any numeric config value, so 60000.9 becomes 60000 ms. The flush
        // trigger is set before the flush listener subscribes to the pool.
        reportPool.flushTrigger = PeriodicTrigger(support.cpuExecutor, reportInterval, 0)
        subscribeTo(reportPool, ReportFlushListener(reportHandler))
        // The bulk size defaults to 50 and is set before the bulk listener subscribes.
        reportPool.bulkSize = reportConfig.getInt("mediationReportBulkCount", 50)
        subscribeTo(reportPool, ReportBulkListener(reportHandler))
        // Fill responses and fill events go to separate report mappers, both backed by the same
        // report handler.
        subscribeTo(requestStateStore.requestStateHolder.fillResponses, FillReportListener(reportHandler))
        subscribeTo(requestStateStore.requestStateHolder.fillEvents, RefillReportListener(reportHandler))
        // Reports already in the store at startup are scheduled for posting immediately instead of
        // waiting for the periodic flush.
        if (reportHandler.reportStore.isNotEmpty()) {
            reportHandler.configStore.scheduleReportPost(TapsellWorkTask.ReportPoster)
        }
    }

    /**
     * The sub-components come from the shared MediatorSubComponents list, read on each access.
     */
    override val subComponents: List<ComponentDescriptor>
        get() = MediatorSubComponents.components

    lateinit var mediatorComponent: MediationDependencyProvider
}
