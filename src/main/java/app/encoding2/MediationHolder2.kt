/*
 * Lazily builds one b_2 on the first getMediationInstance call and caches it in a public field for
 * later calls. Before building it, the method makes sure AdapterRegistry.instance and
 * MediationHolder.mediator exist, creating each only when null so an existing one is reused. It
 * then adds parts from coreComponent and the Koin scope.
 */
package app.encoding2

import io.sentry.v1_2
import ir.tapsell.core.m_2
import ir.tapsell.mediation.b_2
import ir.tapsell.mediation.n_2
import support.KoinScopeProvider

object MediationHolder2 {
    @JvmField
    var mediationInstance: b_2? = null

    // Builds the instance and its dependencies on first access.
    fun getMediationInstance(): b_2 {
        // Setting mediationInstance from outside skips all of this, including creation of the
        // shared registry and mediator.
        if (mediationInstance == null) {
            val adapterRegistry = if (AdapterRegistry.instance != null) {
                AdapterRegistry.instance!!
            } else {
                AdapterRegistry.instance = v1_2((coreComponent as m_2).b(), 5)
                AdapterRegistry.instance!!
            }

            val mediator = if (MediationHolder.mediator != null) {
                MediationHolder.mediator!!
            } else {
                MediationHolder.mediator = n_2((coreComponent as m_2).b(), 0)
                MediationHolder.mediator!!
            }
            // Each access casts coreComponent to m_2; any other type throws ClassCastException
            // here.
            val appInfoProvider = (coreComponent as m_2).a()
            val scope = KoinScopeProvider.getScope()
            val moshi = (coreComponent as m_2).g()
            val retrofitProvider = (coreComponent as m_2).f()

            mediationInstance = b_2(
                adapterRegistry,
                mediator,
                appInfoProvider,
                scope,
                moshi,
                retrofitProvider
            )
        }

        return mediationInstance!!
    }
}
