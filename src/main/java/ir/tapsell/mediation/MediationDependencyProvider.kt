package ir.tapsell.mediation

import app.pelnomex.support.CoreComponentProvider
import app.pelnomex.support.EnvironmentProvider
import nativead.NativeLayoutInflater
import ir.tapsell.mediation.report.ReportStorage
import mediator.MediatorComponent as MediationComponent
import providers.MediationComponents
import support.cpuExecutor
import app.encoding2.MediatorContext

class MediationDependencyProvider : MediationComponent {

    /**
     * Every dependency is built on first use and then reused, so all getters share one lifecycle,
     * AdapterRegistry and AdStore, whichever getter runs first.
     */
    val lifecycle by lazy { MediatorLifecycle() }
    private val adapterRegistry by lazy { AdapterRegistry(lifecycle) }
    val config by lazy { EnvironmentProvider.get() }
    val networkInfoHelper by lazy { NetworkInfoHelper(MediationComponents.coreComponent.context()) }
    val configFactory by lazy {
        val core = MediationComponents.coreComponent
        AdConfigFactory(networkInfoHelper, SimInfoHelper(core.context()), core.appInfoProvider, config, core.moshiHolder(), core.retrofitProvider)
    }
    val mediatorContext by lazy { MediatorContext(config, CoreComponentProvider.component.taskScheduler, configFactory) }
    val requestStateStore by lazy { RequestStateStore(AdFillManager()) }
    val adStore by lazy { AdStore() }
    val reportStorage by lazy {
        val core = MediationComponents.coreComponent
        ReportStorage(
            CoreComponentProvider.component.taskScheduler, configFactory, config, requestStateStore.requestStateHolder,
            DeviceTimeProvider(core.context()), core.moshiHolder(), core.tapsellStorage,
        )
    }
    val enabledAdNetworksHandler by lazy {
        EnabledAdNetworksHandler(
            MediationComponents.coreComponent.coreLifecycle, lifecycle, configFactory, CoreComponentProvider.component.taskScheduler,
            adapterRegistry, config, MediationComponents.coreComponent.tapsellStorage,
        )
    }
    val proxySelector by lazy { TapsellProxySelector(config) }
    private val mediationControllerGate by lazy {
        val manager = ad.mediation.AdRequestManager(mediatorContext, requestStateStore, adapterRegistry, networkInfoHelper, cpuExecutor, config)
        ReadyGate(manager, cpuExecutor, lifecycle.adaptersInitialized)
    }
    private val waterfallControllerGate by lazy {
        ReadyGate(AdShower(adStore, adapterRegistry, NativeLayoutInflater(MediationComponents.coreComponent.context()), reportStorage), cpuExecutor, lifecycle.adaptersInitialized)
    }

    override fun getMediator(): AdapterRegistry = adapterRegistry

    /** The enabled ad networks, reached once the server's list has been applied. */
    fun getAdNetworkRepository(): ReadyGate = ReadyGate(enabledAdNetworksHandler, cpuExecutor, lifecycle.enabledNetworksReceived)

    /** The ad request manager, reached once an adapter is ready. */
    fun getMediationController(): ReadyGate = mediationControllerGate

    /** The ad shower, reached once an adapter is ready. */
    fun getWaterfallController(): ReadyGate = waterfallControllerGate

    /** The app's foreground events, which refresh the enabled ad networks. */
    fun sessionHandler(): EnabledAdNetworksHandler = enabledAdNetworksHandler
}
