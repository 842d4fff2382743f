package app.encoding2

import app.support.ConfigHolder
import app.pelnomex.support.LifecycleProvider
import app.support.ReportHelperHolder
import ir.tapsell.core.m_2
import ir.tapsell.mediation.report.a_2

object ReportProvider {

    lateinit var instance: a_2

    /**
     * Builds the reporter once on first use and caches it. The core component must already be set
     * and castable to m_2.
     */
    fun getReporter(): a_2 {
        if (!::instance.isInitialized) {
            // Reading the core component fails fast while it is not set yet.
            CoreComponents.coreComponent
            val lifecycle = LifecycleProvider.getLifecycle()
            val adConfigFactory = RecommendData.getAdConfigFactory()
            CoreComponents.coreComponent
            val configSource = ConfigHolder.getConfigSource()
            // Unlike the mediator, the reporter also needs the request state store and the Moshi
            // adapter factory.
            val requestStateStore = ComposableHelpers.getRequestStateStore()
            val reportHelper = ReportHelperHolder.getInstance()
            val moshiAdapterFactory = (CoreComponents.coreComponent as m_2).g()
            val tapsellStorage = (CoreComponents.coreComponent as m_2).h()
            instance = a_2(
                lifecycle,
                adConfigFactory,
                configSource,
                requestStateStore,
                reportHelper,
                moshiAdapterFactory,
                tapsellStorage
            )
        }
        return instance
    }
}
