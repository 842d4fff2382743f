package app.encoding2

import ir.tapsell.mediation.EnabledAdNetworksHandler as q
import providers.mediation

object MediationProvider {

    lateinit var instance: q

    /**
     * Builds the mediator on the first call and caches it, so later calls return the same instance
     * without reading the core component again.
     */
    fun getMediator(): q {
        if (!::instance.isInitialized) {
            // The mediator component builds the handler once, so everyone shares its state.
            instance = mediation().enabledAdNetworksHandler
        }
        return instance
    }
}
