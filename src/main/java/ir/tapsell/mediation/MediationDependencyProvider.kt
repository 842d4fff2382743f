package ir.tapsell.mediation

import adcheck.AdChecker
import android.content.Context
import di.AdCheckerProvider
import di.AdNetworkRepositoryProvider
import di.AdStoreHelperProvider
import di.AdStoreManagerProvider
import di.AdStoreProvider
import di.AdapterRegistryProvider
import di.ContextHelperProvider
import di.CoreComponentProvider
import di.DispatcherProvider
import di.MediationApiClientProvider
import di.MediationControllerProvider
import di.MediatorLifecycleProvider
import di.ReportManagerProvider
import di.WaterfallController
import di.WaterfallControllerProvider
import di.WrappedAdNetworkRepositoryProvider
import di.WrappedMediationControllerProvider
import io.sentry.internal.debugmeta.c
import io.sentry.r1
import io.sentry.v1_2
import ir.tapsell.core.DefaultCoreComponent
import mediationcomponent.MediationComponent
import network.AdNetworkRepository
import providers.CrashInfoProvider
import providers.ExecutorProvider

internal class MediationDependencyProvider : MediationComponent {

    /**
     * Every getter builds a dependency only while its holder is null, then reuses it. All getters
     * therefore share one lifecycle, AdapterRegistry and AdStoreManager, whichever getter runs
     * first.
     */
    fun getMediator(): AdapterRegistry {
        if (AdapterRegistryProvider.instance == null) {
            if (MediatorLifecycleProvider.instance == null) {
                // The shared lifecycle is made on first need. AdapterRegistry's init casts its c_2
                // to ConfigRetryScheduler, so this object must supply one.
                MediatorLifecycleProvider.instance = c(29)
            }
            // Reading the holder again turns a null into the same exception an unset lateinit
            // gives.
            val lifecycle = MediatorLifecycleProvider.instance ?: uninitialized("instance")
            AdapterRegistryProvider.instance = AdapterRegistry(lifecycle)
        }
        return AdapterRegistryProvider.instance ?: uninitialized("instance")
    }

    fun getAdNetworkRepository(): r1 {
        if (WrappedAdNetworkRepositoryProvider.instance == null) {
            if (AdNetworkRepositoryProvider.instance == null) {
                // This block matches getWaterfallController step for step. The two must build the
                // controller the same way, because either may run first.
                if (WaterfallControllerProvider.instance == null) {
                    // The core component must already be set; otherwise this throws
                    // UninitializedPropertyAccessException.
                    val core = CoreComponentProvider.coreComponent ?: uninitialized("coreComponent")
                    val adSlotRequestFactory = (core as DefaultCoreComponent).adSlotRequestFactory()
                    val apiClient = MediationApiClientProvider.provide()
                    // Nothing is read here. The check only makes a missing core component fail
                    // before the provider call.
                    if (CoreComponentProvider.coreComponent == null) uninitialized("coreComponent")
                    val crashInfo = CrashInfoProvider.provide()
                    if (MediatorLifecycleProvider.instance == null) {
                        MediatorLifecycleProvider.instance = c(29)
                    }
                    val lifecycle = MediatorLifecycleProvider.instance ?: uninitialized("instance")
                    if (CoreComponentProvider.coreComponent == null) uninitialized("coreComponent")
                    val executor = ExecutorProvider.provide()
                    val configCore = CoreComponentProvider.coreComponent ?: uninitialized("coreComponent")
                    val remoteConfig = (configCore as DefaultCoreComponent).remoteConfig()
                    WaterfallControllerProvider.instance =
                        WaterfallController(adSlotRequestFactory, apiClient, crashInfo, lifecycle, executor, remoteConfig)
                }
                val waterfallController = WaterfallControllerProvider.instance ?: uninitialized("instance")
                // This AdStore and AdStoreManager are the same ones getMediationController uses.
                if (AdStoreManagerProvider.instance == null) {
                    if (AdStoreProvider.instance == null) {
                        AdStoreProvider.instance = AdStore()
                    }
                    val adStore = AdStoreProvider.instance ?: uninitialized("instance")
                    AdStoreManagerProvider.instance = AdStoreManager(adStore)
                }
                val adStoreManager = AdStoreManagerProvider.instance ?: uninitialized("instance")
                // This reuses the registry getMediator made, or makes the one it will return.
                if (AdapterRegistryProvider.instance == null) {
                    if (MediatorLifecycleProvider.instance == null) {
                        MediatorLifecycleProvider.instance = c(29)
                    }
                    val lifecycle = MediatorLifecycleProvider.instance ?: uninitialized("instance")
                    AdapterRegistryProvider.instance = AdapterRegistry(lifecycle)
                }
                val adapterRegistry = AdapterRegistryProvider.instance ?: uninitialized("instance")
                if (ContextHelperProvider.instance == null) {
                    val core = CoreComponentProvider.coreComponent ?: uninitialized("coreComponent")
                    val context: Context = (core as DefaultCoreComponent).context()
                    // The helper is built once from the core context, and later calls reuse it.
                    ContextHelperProvider.instance = v1_2(context, 5)
                }
                val contextHelper = ContextHelperProvider.instance ?: uninitialized("instance")
                val dispatcher = DispatcherProvider.provide()
                if (CoreComponentProvider.coreComponent == null) uninitialized("coreComponent")
                val executor = ExecutorProvider.provide()
                AdNetworkRepositoryProvider.instance = AdNetworkRepository(
                    waterfallController,
                    adStoreManager,
                    adapterRegistry,
                    contextHelper,
                    dispatcher,
                    executor,
                )
            }
            val repository = AdNetworkRepositoryProvider.instance ?: uninitialized("instance")
            if (CoreComponentProvider.coreComponent == null) uninitialized("coreComponent")
            val executor = ExecutorProvider.provide()
            // Only the r1 wrapper is cached and returned. The bare repository stays in its own
            // holder for reuse.
            WrappedAdNetworkRepositoryProvider.instance = r1(repository, executor)
        }
        return WrappedAdNetworkRepositoryProvider.instance ?: uninitialized("instance")
    }

    fun getMediationController(): r1 {
        if (WrappedMediationControllerProvider.instance == null) {
            if (MediationControllerProvider.instance == null) {
                if (AdStoreHelperProvider.instance == null) {
                    if (AdStoreManagerProvider.instance == null) {
                        if (AdStoreProvider.instance == null) {
                            AdStoreProvider.instance = AdStore()
                        }
                        val adStore = AdStoreProvider.instance ?: uninitialized("instance")
                        AdStoreManagerProvider.instance = AdStoreManager(adStore)
                    }
                    val adStoreManager = AdStoreManagerProvider.instance ?: uninitialized("instance")
                    // The store helper wraps the shared AdStoreManager, so ads stored through the
                    // repository path are visible here.
                    AdStoreHelperProvider.instance = v1_2(adStoreManager)
                }
                val adStoreHelper = AdStoreHelperProvider.instance ?: uninitialized("instance")
                if (AdapterRegistryProvider.instance == null) {
                    if (MediatorLifecycleProvider.instance == null) {
                        MediatorLifecycleProvider.instance = c(29)
                    }
                    val lifecycle = MediatorLifecycleProvider.instance ?: uninitialized("instance")
                    AdapterRegistryProvider.instance = AdapterRegistry(lifecycle)
                }
                val adapterRegistry = AdapterRegistryProvider.instance ?: uninitialized("instance")
                if (AdCheckerProvider.instance == null) {
                    val core = CoreComponentProvider.coreComponent ?: uninitialized("coreComponent")
                    (core as DefaultCoreComponent).context()
                    AdCheckerProvider.instance = AdChecker()
                }
                val adChecker = AdCheckerProvider.instance ?: uninitialized("instance")
                val reportManager = ReportManagerProvider.provide()
                MediationControllerProvider.instance =
                    MediationController(adStoreHelper, adapterRegistry, adChecker, reportManager)
            }
            val controller = MediationControllerProvider.instance ?: uninitialized("instance")
            if (CoreComponentProvider.coreComponent == null) uninitialized("coreComponent")
            val executor = ExecutorProvider.provide()
            // As with the repository, callers get the executor-backed r1 wrapper, not the
            // controller itself.
            WrappedMediationControllerProvider.instance = r1(controller, executor)
        }
        return WrappedMediationControllerProvider.instance ?: uninitialized("instance")
    }

    fun getWaterfallController(): WaterfallController {
        if (WaterfallControllerProvider.instance == null) {
            val core = CoreComponentProvider.coreComponent ?: uninitialized("coreComponent")
            val adSlotRequestFactory = (core as DefaultCoreComponent).adSlotRequestFactory()
            val apiClient = MediationApiClientProvider.provide()
            if (CoreComponentProvider.coreComponent == null) uninitialized("coreComponent")
            val crashInfo = CrashInfoProvider.provide()
            if (MediatorLifecycleProvider.instance == null) {
                MediatorLifecycleProvider.instance = c(29)
            }
            val lifecycle = MediatorLifecycleProvider.instance ?: uninitialized("instance")
            if (CoreComponentProvider.coreComponent == null) uninitialized("coreComponent")
            val executor = ExecutorProvider.provide()
            val configCore = CoreComponentProvider.coreComponent ?: uninitialized("coreComponent")
            val remoteConfig = (configCore as DefaultCoreComponent).remoteConfig()
            WaterfallControllerProvider.instance =
                WaterfallController(adSlotRequestFactory, apiClient, crashInfo, lifecycle, executor, remoteConfig)
        }
        return WaterfallControllerProvider.instance ?: uninitialized("instance")
    }

    // Same failure a lateinit property raises when read before assignment.
    private fun uninitialized(name: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}
