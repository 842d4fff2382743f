/*
 * Base for ad network adapter setup, which runs in two phases. preInitialize fetches the core and
 * mediator components from ComponentRegistry, has the subclass build its own component from them,
 * marks the network as pending and registers that component under the network's name.
 * postInitialize needs preInitialize to have run first. It hands a command to the
 * enabledNetworksReceived scheduler; when that command runs, it looks up this network in the
 * mediator's enabled list and, if found, calls the subclass's initialize with a timeout-bound
 * listener.
 */
package ir.tapsell.mediation.adnetwork.adapter.init

import android.content.Context
import components.TapsellComponentInitializer
import app.events.InitTimeoutListener as AdapterInitListener
import app.events.EventListener2
import ir.tapsell.core.internal.init.ComponentNotAvailableException
import ir.tapsell.core.internal.log.LogLevel
import ir.tapsell.core.utils.common.ConfigRetryScheduler
import ir.tapsell.mediation.AdNetworkRegistry
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import app.log.LogEntry
import app.log.LogHolder
import app.log.LogTag
import app.marker.CodecMarker
import mediator.MediatorComponent as Mediator
import runtime.ComponentRegistry
import app.encoding2.MediationProvider
import shared.SchedulerHolder

abstract class AdapterInitializer<T : EventListener2> : TapsellComponentInitializer() {

    /**
     * Built in preInitialize by buildComponent; reading it before then throws.
     */
    lateinit var component: T
    lateinit var mediatorComponent: Mediator

    /**
     * Class key under which component is registered in ComponentRegistry.
     */
    abstract val componentType: Class<T>

    abstract fun buildComponent(
        core: CodecMarker,
        mediator: Mediator
    ): T

    abstract fun getAdNetwork(): AdNetwork.Name

    @Throws(ComponentNotAvailableException::class)
    final override fun preInitialize(context: Context) {
        // If either lookup fails, preInitialize stops before any field is set or anything is
        // registered.
        val core = ComponentRegistry.getComponent(CodecMarker::class.java)
            ?: throw ComponentNotAvailableException(
                "Could not obtain Tapsell component Core"
            )
        val mediator = ComponentRegistry.getComponent(Mediator::class.java)
            ?: throw ComponentNotAvailableException(
                "Could not obtain Tapsell component Mediator"
            )
        mediatorComponent = mediator
        component = buildComponent(core, mediator)

        // Marks the network as pending in the shared registry before its component is registered
        // under the network's name.
        AdNetworkRegistry.pendingNetworks += getAdNetwork()
        ComponentRegistry.registerComponent(getAdNetwork().name, componentType, component)
    }

    final override fun postInitialize(context: Context) {
        // Throws if preInitialize has not set the mediator component.
        mediatorComponent
        SchedulerHolder.get().enabledNetworksReceived.submitScheduledCommand {
            // Checked again when the scheduled command runs, not only when it is submitted.
            mediatorComponent
            val adNetwork = getAdNetwork()
            // Matched by network name; when several configs share the name, the first one in the
            // enabled list wins.
            val adNetworkConfig = MediationProvider.getMediator().enabledAdNetworks.find { adNetworkConfig ->
                adNetworkConfig.name == adNetwork
            }
            // A network missing from the enabled list is never initialized: nothing is logged and
            // initialize is not called.
            if (adNetworkConfig != null) {
                val logger = LogHolder.logger
                logger.log(
                    LogEntry(
                        logger,
                        message = "Requesting for adNetwork adapter initialization.",
                        tags = setOf(
                            LogTag("Mediator"),
                            LogTag("Adapter"),
                            LogTag("Initialization")
                        ),
                        level = LogLevel.TRACE,
                        throwable = null,
                        data = mapOf(
                            "AdNetwork" to getAdNetwork()
                        )
                    )
                )

                // The listener schedules its timeout as soon as it is built, so the clock starts
                // here, just before initialize runs.
                initialize(
                    context, adNetworkConfig, InitTimeoutListener(this@AdapterInitializer, adNetworkConfig.timeout)
                )
            }
        }
    }

    /**
     * Implemented by each adapter to start the network's own setup with the given config,
     * reporting through the given listener.
     */
    abstract fun initialize(
        context: Context,
        config: AdNetworkConfig,
        listener: AdapterInitListener
    )

}
