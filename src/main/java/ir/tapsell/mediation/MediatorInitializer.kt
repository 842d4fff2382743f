package ir.tapsell.mediation

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import componentinit.ComponentDescriptor
import componentinit.TapsellComponentInitializer
import coreapi.CoreComponent
import coreinternal.PlatformHolder
import coreinternal.TapsellComponents
import io.sentry.B0
import io.sentry.android.core.M_2
import io.sentry.android.core.X_2
import io.sentry.v1_2
import ir.tapsell.clock.ClockComponent
import ir.tapsell.clock.ClockSynchronizer
import ir.tapsell.clock.TrustedTimeClientCallback
import ir.tapsell.core.CoreExecutors
import ir.tapsell.core.PeriodicTrigger
import ir.tapsell.core.internal.Platform
import ir.tapsell.core.internal.TapsellExecutor
import ir.tapsell.core.internal.init.ComponentNotAvailableException
import ir.tapsell.core.utils.common.rx.subscribeTo
import ir.tapsell.sentry.SentryComponent
import logging.TapsellLog
import mediationapi.MediatorComponent
import playservices.PlayServicesApi
import playservices.PlayServicesAvailability
import providers.AppKeyReaderProvider
import providers.MediationComponents
import providers.ProxySelectorProvider
import providers.ReportHandlerProvider
import providers.RequestStateObserverProvider
import providers.SentryEnricherProvider
import providers.WaterfallProvider
import providers.millis
import reporting.ReportTask
import scheduling.runTask
import tasks.TaskExecutors
import timeclient.TrustedTimeContinuation
import java.net.ProxySelector
import java.util.concurrent.TimeUnit

/**
 * preInitialize throws if the Core, Sentry or Clock component is not registered, or if the
 * manifest app key is missing or malformed.
 */
class MediatorInitializer : TapsellComponentInitializer() {
    override fun preInitialize(context: Context) {
        val core = TapsellComponents.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Mediora component Core")
        val sentry = TapsellComponents.getComponent(SentryComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Mediora component Sentry")
        val clock = TapsellComponents.getComponent(ClockComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Mediora component Clock")
        // These must be set before line 73 reads MediationComponents.coreComponent.
        MediationComponents.coreComponent = core
        MediationComponents.sentryComponent = sentry
        MediationComponents.clockComponent = clock
        mediatorComponent = MediationDependencyProvider()

        // Missing metadata and a missing key both end in TapsellManifestException.
        val metaData = AppKeyReaderProvider.get().manifestReader.metaData
        val appKey = metaData?.getString("ir.tapsell.mediation.APPLICATION_KEY", null)
        if (appKey == null) {
            TapsellLog.logger.error("Mediora", "Unable to find mediation app key in application manifest")
            throw TapsellManifestException("Unable to find mediation app key in application manifest")
        }
        // The key is either 24 hex digits or a UUID
        if (appKey.isBlank() || !Regex("^[a-fA-F0-9]{24}$").matches(appKey)
            && !Regex("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$")
                .matches(appKey)
        ) {
            // Reached when the key is blank or matches neither pattern. && binds tighter than ||,
            // so a key that fits either format passes, e.g. "0123456789abcdef01234567".
            TapsellLog.logger.error("Mediora", "Invalid mediation app key provided in application manifest")
            throw TapsellManifestException("Invalid mediation app key provided in application manifest")
        }
        // The key is stored only after it passes validation.
        AppKeyHandler.instance(appKey)

        // newBuilder keeps the existing adapters and adds the mediation ones. The holder's
        // instance is then replaced, so anything that kept the old Moshi will not see the new
        // adapters.
        val moshiHolder = MediationComponents.coreComponent.moshiHolder()
        val builder = moshiHolder.moshi.newBuilder()
        MediationMoshiEnhancer.instance(builder)
        moshiHolder.moshi = builder.build()

        // Registration comes last, so a failed key check leaves the Mediator component
        // unregistered.
        TapsellComponents.registerComponent("Mediator", MediatorComponent::class.java, mediatorComponent)
        // Falls back to Platform.Invalid when no constant is named "android" in any letter case.
        PlatformHolder.current = Platform.values().firstOrNull { it.name.equals("android", ignoreCase = true) }
            ?: Platform.Invalid
    }

    override fun postInitialize(context: Context) {
        // mediatorComponent is lateinit, so this throws if preInitialize has not run.
        val component = mediatorComponent

        val proxySelector = ProxySelectorProvider.get()
        val proxyConfig = proxySelector.config
        // The listener is added even when the proxy is off, so later config changes can still be
        // handled.
        proxyConfig.listeners.addListener(ProxyConfigChangeListener(proxySelector))
        if (proxyConfig.getBoolean("proxyEnabled", false) && proxySelector.proxies.isNotEmpty()) {
            try {
                // The previous default may be null. select() delegates hosts that are not proxied
                // to it.
                val defaultSelector = ProxySelector.getDefault()
                proxySelector.defaultSelector = defaultSelector
                TapsellLog.logger.debug(
                    "Proxy", "Setting proxy selector.",
                    "HasDefault" to (defaultSelector != null),
                    "Proxies" to proxySelector.proxies.toString()
                )
                ProxySelector.setDefault(proxySelector)
            } catch (e: Exception) {
                // The failure is logged and swallowed, so initialization goes on without the
                // proxy.
                TapsellLog.logger.warn("Proxy", "Error trying to set default proxy selector", e)
            }
        }

        val sentryEnricher = SentryEnricherProvider.get()
        (sentryEnricher.sentry.options as B0).a.add(sentryEnricher)

        val clockDependencies = MediationComponents.clockComponent.clockDependencies()
        ((clockDependencies.c_2 as Lazy<*>).value as ClockSynchronizer).timeSource.sync()
        val timeHelper = clockDependencies.b as v1_2
        val clockContext = timeHelper.b as Context
        val status = PlayServicesApi.instance.isAvailable(PlayServicesAvailability.requiredVersion, clockContext)
        // A non-zero status means Play services is unavailable, so the trusted-time client is
        // skipped. Only the sync above runs.
        if (status != 0) {
            TapsellLog.logger.info(
                "Clock", "trusted-time client initialization skipped because gms is not available.",
                "info" to ConnectionResult.c(status)
            )
        } else {
            val apkVersion = PlayServicesAvailability.getApkVersion(clockContext)
            // The trusted-time client needs a recent Play services build
            if (apkVersion < 242335031) {
                TapsellLog.logger.info(
                    "Clock", "trusted-time client initialization skipped because gms out-dated!",
                    "version" to apkVersion,
                    "info" to ConnectionResult.c(status)
                )
            } else {
                val client = com.google.android.gms.internal.time.c(clockContext)
                val applicationContext = clockContext.applicationContext
                val task = client.c().continueWith(
                    com.google.android.gms.internal.time.g_2.a(),
                    TrustedTimeContinuation(applicationContext, 1)
                )
                task.addOnSuccessListener(TaskExecutors.defaultExecutor, X_2(TrustedTimeClientCallback(timeHelper), 15))
                task.addOnFailureListener(M_2(14))
            }
        }

        val waterfall = WaterfallProvider.get()
        val pendingRequests = waterfall.pendingRequests
        // Requests that are already pending are issued once here. Later ones go through the
        // lifecycle listener.
        if (pendingRequests.isNotEmpty()) {
            waterfall.requestWaterfalls(pendingRequests)
        }
        waterfall.appLifecycle.lifecycleEvents.addListener(WaterfallLifecycleListener(waterfall))

        val sessionHandler = component.sessionHandler()
        sessionHandler.appLifecycle.lifecycleEvents.addListener(SessionLifecycleListener(sessionHandler))

        val requestStateObserver = RequestStateObserverProvider.get()
        subscribeTo(
            (requestStateObserver.b as RequestStateStore).requestStateHolder.requestChanges,
            RequestStateListener(requestStateObserver)
        )

        val reportHandler = ReportHandlerProvider.get()
        val requestStateStore = reportHandler.requestStateStore
        val reportConfig = reportHandler.config
        val reportPool = reportHandler.reportPool
        val timeUnit = TimeUnit.MINUTES
        // The interval is in milliseconds. With no value, or one that is not a Long, it is 15
        // minutes = 900000 ms.
        val reportInterval = millis(reportConfig.values["mediationReportInterval"] as? Long ?: timeUnit.toMillis(15L))
        reportPool.flushTrigger = PeriodicTrigger(CoreExecutors.defaultExecutor as TapsellExecutor, reportInterval, 0)
        subscribeTo(reportPool, ReportFlushListener(reportHandler))
        // The bulk size defaults to 50 and is set before the bulk listener subscribes.
        reportPool.bulkSize = reportConfig.getInt("mediationReportBulkCount", 50)
        subscribeTo(reportPool, ReportBulkListener(reportHandler))
        subscribeTo(requestStateStore.requestStateHolder.fillEvents, FillReportListener(reportHandler))
        subscribeTo(requestStateStore.requestStateHolder.refillEvents, RefillReportListener(reportHandler))
        // Reports left over are sent at once rather than waiting for the first periodic flush.
        if (reportHandler.pendingReports.isNotEmpty()) {
            reportHandler.scheduler.runTask(ReportTask.SEND)
        }
    }

    override val subComponents: List<ComponentDescriptor>
        get() = MediatorSubComponents.components

    lateinit var mediatorComponent: MediationDependencyProvider
}
