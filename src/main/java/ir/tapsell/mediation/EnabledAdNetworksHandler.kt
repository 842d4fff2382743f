/*
 * Receives the ad networks enabled for this run and pushes their names to the adapter mediator. It
 * then has the mediator update its initialization state and completes the lifecycle's
 * enabledNetworksReceived signal. It also exposes a persisted config list and the config factory.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.MediatorLifecycle as c
import ir.tapsell.core.utils.common.CompletionSignal
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import app.log.LogHolder
import runtime.TapsellStorage as Storage
import scheduler.TaskScheduler as RequestScheduler
import app.di.scope.ConfigSource
import ir.tapsell.core.CoreLifecycle

class EnabledAdNetworksHandler(
    private val config: CoreLifecycle,
    private val mediatorLifecycle: c,
    private val mediatorStore: AdConfigFactory,
    val adNetworkRegistry: RequestScheduler,
    private val adapterProvider: AdNetworkMediator,
    val waterfallSettings: ConfigSource,
    storage: Storage,
) {

    /**
     * Persisted under the key enabled_ad_networks; the methods of this class neither read nor
     * write it.
     */
    val enabledAdNetworksConfig = storage.persistedList(
        key = "enabled_ad_networks",
        type = AdNetworkConfig::class.java
    )

    var enabledAdNetworks = listOf<AdNetworkConfig>()
        private set

    /**
     * The mediator gets the enabled names and its listeners before updateInitializationState runs,
     * and enabledNetworksReceived completes only after that.
     */
    fun onEnabledAdNetworksChanged(configs: MutableList<AdNetworkConfig>) {
        enabledAdNetworks = configs
        val adNetworks = configs.map { config -> config.name }
        LogHolder.logger.debug("Mediator", "Enabled adNetworks for the current application run.", "adNetworks" to adNetworks)
        adapterProvider.enabledAdNetworks = enabledAdNetworks.map { it.name }
        // Adds each enabled name plus the mediator's lazyState value; entries from earlier calls
        // stay in the listeners.
        adapterProvider.listeners.addAll(enabledAdNetworks.map { it.name } + adapterProvider.lazyState.value)
        adapterProvider.updateInitializationState()
        mediatorLifecycle.enabledNetworksReceived.complete()
    }


    /** The factory of the mediator's service, for the tasks that fetch this handler's config. */
    val configFactory: AdConfigFactory get() = mediatorStore
}
