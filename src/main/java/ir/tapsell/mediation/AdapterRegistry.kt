package ir.tapsell.mediation

import ir.tapsell.mediation.AdSlotState
import io.sentry.internal.debugmeta.c
import ir.tapsell.core.utils.common.ConfigRetryScheduler
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import logging.Logger
import status.AdAvailabilityStatus

internal class AdapterRegistry(private val mediatorLifecycle: c) {

    private val listeners = mutableListOf<(AdapterRegistry) -> Unit>()

    /**ad networks and their available supported ad types*/
    private val adaptersByNetwork = mutableMapOf<AdNetwork.Name, List<AdSlotState>>()
    /**ad networks with init error*/
    private val initErrors = mutableMapOf<AdNetwork.Name, String>()

    lateinit var enabledAdNetworks: ArrayList<AdNetwork.Name>

    private val lazyState = lazy { DefaultStateProvider.get() }

    /**
     * Each time the scheduler fires, every registered listener gets this registry.
     */
    init {
        (mediatorLifecycle.c_2 as ConfigRetryScheduler).addListener { listeners.forEach { it(this) } }
    }

    /**
     * The order of checks decides the result. A known network with no adapter for this type gives
     * UNSUPPORTED_AD_TYPE even if it also has an init error. enabledAdNetworks is read only when
     * neither map knows the network, and it must be assigned by then.
     */
    fun getAvailability(adNetworkName: AdNetwork.Name?, adType: AdType): AdAvailabilityStatus {
        adaptersByNetwork[adNetworkName]?.let {
            val adapter = it.find { adapter -> adapter.type == adType }
            return if (adapter != null) {
                AvailableResult(adapter)
            } else {
                MediationError.UNSUPPORTED_AD_TYPE
            }
        }
        initErrors[adNetworkName]?.let {
            return MediationError("Adapter initialization has failed with message: $it")
        }
        val isEnabled = enabledAdNetworks.contains(adNetworkName)
        return if (isEnabled) {
            MediationError.ADAPTER_INSTANTIATION_FAILED
        } else {
            MediationError.NETWORK_DISABLED
        }
    }

    fun updateInitializationState() {
        val scheduler = mediatorLifecycle.c_2 as ConfigRetryScheduler
        // Once completed, further calls return at once without logging.
        if (scheduler.isCompleted) return

        Logger.instance.log("Mediator", "Updating adNetworks initialization state")

        // Completes only when at least one network has adapters. With an empty map the scheduler
        // stays open for a later call.
        if (adaptersByNetwork.isNotEmpty()) scheduler.complete()
    }
}
