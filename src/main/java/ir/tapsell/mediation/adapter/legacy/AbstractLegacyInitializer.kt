/*
 * Base initializer for the legacy ad network. buildComponent stores the core in CoreHolder.
 * initialize then starts the SDK with the configured key, asks the subclass for its
 * AdapterRegistry and hands the adapters to the mediator. LegacyInitializer builds its registry
 * from CoreHolder.coreComponent, so buildComponent has to run before initialize. Adapters reach
 * the mediator only while the listener's pending flag is set.
 */
package ir.tapsell.mediation.adapter.legacy

import android.app.Application
import android.content.Context
import encoding.CoreHolder
import app.events.AdapterInitFailureHandler
import app.events.InitTimeoutListener as AdapterInitListener
import ir.tapsell.core.internal.log.LogLevel
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterInitializer
import ir.tapsell.mediation.adnetwork.adapter.init.InitTimeoutListener
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.sdk.Tapsell
import app.log.LogEntry
import app.log.LogHolder
import app.log.LogTag
import app.marker.CodecMarker
import ad.mediation2.AdapterRegistry
import mediator.MediatorComponent

abstract class AbstractLegacyInitializer(
) : AdapterInitializer<LegacyAdapterContract>() {
    private val componentClass = LegacyAdapterContract::class.java
    private val adNetwork = AdNetwork.Name.Legacy

    override fun buildComponent(
        core: CodecMarker,
        mediator: MediatorComponent,
    ): LegacyAdapterContract {
        // Stored in a static holder so the adapters created later in createAdapterRegistry can
        // take their Context from it.
        CoreHolder.coreComponent = core
        return LegacyAdapterBase()
    }

    override val componentType: Class<LegacyAdapterContract> get() = componentClass
    override fun getAdNetwork(): AdNetwork.Name = adNetwork

    override fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdapterInitListener,
    ) {
        val applicationContext = context.applicationContext
        // The SDK needs an Application; if the application context is not one, the failure goes to
        // the listener and nothing is initialized.
        val appContext = applicationContext as? Application
        if (appContext == null) {
            (listener as AdapterInitFailureHandler).onInitFail("Could not get application context needed to initialize.")
            return
        }
        Tapsell.initialize(appContext, config.key)
        val adapterRegistry = createAdapterRegistry()
        setUpMediator(adapterRegistry, listener)
    }

    private fun setUpMediator(
        adapterRegistry: AdapterRegistry,
        listener: AdapterInitListener,
    ) {
        // The listener must also be an AdapterInitFailureHandler, and inside the pending branch an
        // InitTimeoutListener, or these casts throw ClassCastException.
        val handler = listener as AdapterInitFailureHandler
        val adapters = adapterRegistry.adapters
        val network = adapterRegistry.network
        // pending is cleared before registering, so a second call with the same listener registers
        // nothing.
        if (handler.pending) {
            handler.pending = false
            val initListener = handler as InitTimeoutListener
            val logger = LogHolder.logger
            logger.log(
                LogEntry(
                    logger,
                    "New adNetwork was successfully initialized",
                    setOf(LogTag("Mediator"), LogTag("Adapter"), LogTag("Initialization")),
                    LogLevel.DEBUG,
                    null,
                    null,
                    mapOf(
                        "AdNetwork" to network,
                        "Types" to adapters.map { it.key },
                    ),
                )
            )
            // Stores the registry's adapters as a set under the network, removes that network's
            // entry from the mediator's listeners, then asks the mediator to update its
            // initialization state.
            val mediator = initListener.initializer.mediatorComponent.getMediator()
            mediator.adaptersByNetwork[network] = adapters.values.toSet()
            mediator.listeners.remove(network)
            mediator.updateInitializationState()
        }
    }

    /**
     * Called on every initialize; the implementation decides which adapters the network offers.
     */
    abstract fun createAdapterRegistry(): AdapterRegistry
}
