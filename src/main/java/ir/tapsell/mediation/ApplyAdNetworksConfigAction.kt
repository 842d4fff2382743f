package ir.tapsell.mediation

import io.sentry.v1_2

internal class ApplyAdNetworksConfigAction(
    private val manager: Mediator,
    private val listener: v1_2
) : (List<AdNetworkConfig>) -> Unit {
    /**
     * Replaces the whole config list; an empty input leaves it empty.
     */
    override fun invoke(adNetworksConfig: List<AdNetworkConfig>) {
        manager.enabledAdNetworksConfig.apply {
            clear()
            addAll(adNetworksConfig)

            // The change handler fires only while no ad network is enabled yet.
            if (manager.enabledAdNetworks.isEmpty()) {
                manager.onEnabledAdNetworksChanged(this)
            }
        }

        // Notified whether or not the change handler ran.
        listener.l()
    }
}
