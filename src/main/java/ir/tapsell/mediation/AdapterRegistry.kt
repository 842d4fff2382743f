package ir.tapsell.mediation

import adapter.AdAdapter as AdSlotState
import ir.tapsell.mediation.MediatorLifecycle as c
import ir.tapsell.core.utils.common.ConfigRetryScheduler
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.adnetwork.AdNetwork
import app.log.LogHolder as Logger
import status.AdAvailabilityStatus

class AdapterRegistry(private val mediatorLifecycle: c) {

    /** Enabled ad networks whose adapters have not reported their initialization yet. */
    val listeners = mutableSetOf<AdNetwork.Name>()

    /**ad networks and their available supported ad types*/
    val adaptersByNetwork = mutableMapOf<AdNetwork.Name, Collection<AdSlotState>>()
    /**ad networks with init error*/
    val initErrors = mutableMapOf<AdNetwork.Name, String>()

    lateinit var enabledAdNetworks: List<AdNetwork.Name>

    val lazyState = lazy { DefaultState.instance }

    /**
     * Once the adapters are initialized, the registered adapters are logged.
     */
    init {
        mediatorLifecycle.adaptersInitialized.addListener { AdapterRegistrationLogger(this).invoke() }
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
        val scheduler = mediatorLifecycle.adaptersInitialized
        // Once completed, further calls return at once without logging.
        if (scheduler.isCompleted) return

        Logger.instance.debug("Mediator", "Updating adNetworks initialization state")

        // Completes only when no enabled network is still pending. Otherwise the scheduler
        // stays open for a later call.
        if (listeners.isEmpty()) scheduler.complete()
    }
}
