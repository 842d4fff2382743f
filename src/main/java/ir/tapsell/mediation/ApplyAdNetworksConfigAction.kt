/*
 * Replaces the handler's enabled ad-network config list with the given configs, then reports
 * success to the listener whatever the list contains.
 */
package ir.tapsell.mediation

import ir.tapsell.core.internal.task.ResultCallback as v1_2
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig

class ApplyAdNetworksConfigAction(
    private val manager: EnabledAdNetworksHandler,
    private val listener: v1_2
) : (List<AdNetworkConfig>) -> Unit {
    override fun invoke(adNetworksConfig: List<AdNetworkConfig>) {
        manager.enabledAdNetworksConfig.apply {
            clear()
            addAll(adNetworksConfig)

            // onEnabledAdNetworksChanged runs only while enabledAdNetworks is empty; otherwise the
            // config list is just replaced.
            if (manager.enabledAdNetworks.isEmpty()) {
                manager.onEnabledAdNetworksChanged(this)
            }
        }

        listener.onSuccess()
    }
}
