package io.sentry.android.core

import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.x1

/**
 * Scope callback that registers a transaction callback; [a] selects the variant.
 */
class f : x1 {

    /**
     * Set by the constructor: 0 from the two-argument form, 1 from the one-argument form. The two
     * variants pass scope and transaction to g_2 in opposite order.
     */
    @JvmField
    val a: Int

    @JvmField
    val b: io.sentry.m0_2?

    constructor(transaction: io.sentry.m0_2?) {
        a = 1
        b = transaction
    }

    override fun g(scope: io.sentry.a0_2) {
        when (a) {
            0 -> {
                // This read only forces ActivityLifecycleIntegration to initialise. Its value is
                // discarded.
                ActivityLifecycleIntegration.v
                scope.G(g_2(b, scope))
            }
            else -> {
                SentryNavigationListener.g
                scope.G(g_2(scope, b))
            }
        }
    }

    // The integration argument is not used.
    constructor(integration: ActivityLifecycleIntegration?, transaction: io.sentry.m0_2?) {
        a = 0
        b = transaction
    }
}
