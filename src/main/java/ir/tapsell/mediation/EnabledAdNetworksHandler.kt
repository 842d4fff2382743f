package ir.tapsell.mediation

import io.sentry.internal.debugmeta.c
import ir.tapsell.core.utils.common.CompletionSignal
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import app.log.LogHolder
import runtime.PersistedList
import runtime.Storage
import scheduling.RequestScheduler
import app.di.scope.ConfigSource
import app.pelnomex.support.ComponentHolder

class EnabledAdNetworksHandler(
    private val config: ComponentHolder,
    private val mediatorLifecycle: c,
    private val mediatorStore: AdConfigFactory,
    private val adNetworkRegistry: RequestScheduler,
    private val adapterProvider: AdNetworkMediator,
    private val waterfallSettings: ConfigSource,
    storage: Storage,
) {

    private val enabledAdNetworksConfig = storage.persistedList(
        key = "enabled_ad_networks",
        type = AdNetworkConfig::class.java
    )

    /**
     * Empty until onEnabledAdNetworksChanged runs.
     */
    var enabledAdNetworks = listOf<AdNetworkConfig>()
        private set

    /**
     * Pushes the new list to the adapter provider and completes the lifecycle signal only after
     * that update.
     */
    fun onEnabledAdNetworksChanged(configs: PersistedList<AdNetworkConfig>) {
        enabledAdNetworks = configs
        val adNetworks = configs.map { config -> config.name }
        LogHolder.logger.debug("Mediator", "Enabled adNetworks for the current application run.", "adNetworks" to adNetworks)
        adapterProvider.enabledNetworks = enabledAdNetworks.map { it.name }
        // Adds every enabled network name together with lazyState's current value.
        adapterProvider.listeners.addAll(enabledAdNetworks.map { it.name } + adapterProvider.lazyState.value)
        adapterProvider.updateInitializationState()
        (mediatorLifecycle.b as CompletionSignal).complete()
    }

}
