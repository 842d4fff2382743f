package app.encoding2

import app.support.ConfigHolder
import app.pelnomex.support.LifecycleProvider
import ir.tapsell.core.m_2
import ir.tapsell.mediation.q

object MediationProvider {

    lateinit var instance: q

    /**
     * Builds the mediator on the first call and caches it, so later calls return the same instance
     * without reading the core component again.
     */
    fun getMediator(): q {
        if (!::instance.isInitialized) {
            // The core component must be an m_2 here, or the cast throws ClassCastException.
            val coreService = (CoreComponents.coreComponent as m_2).c()
            val deviceIdHelper = InstanceHolder.getInstance()
            val adConfigFactory = RecommendData.getAdConfigFactory()
            // Reading the core component fails fast while it is not set yet.
            CoreComponents.coreComponent
            val lifecycle = LifecycleProvider.getLifecycle()
            val adNetworkMediator = MediatorHolder.getInstance()
            CoreComponents.coreComponent
            val configSource = ConfigHolder.getConfigSource()
            val tapsellStorage = (CoreComponents.coreComponent as m_2).h()
            instance = q(
                coreService,
                deviceIdHelper,
                adConfigFactory,
                lifecycle,
                adNetworkMediator,
                configSource,
                tapsellStorage
            )
        }
        return instance
    }
}
