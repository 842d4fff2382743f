/*
 * Lazily builds one shared g_2 and returns that same object on every later call. Its five inputs
 * are the sentry config, the lifecycle, the client from SentryProvider, the SentryJobHolder value
 * and a value read from the core component. Asking for the hub also builds the client first if it
 * does not exist yet.
 */
package app.encoding2

import app.pelnomex.support.LifecycleProvider
import ir.tapsell.core.m_2
import ir.tapsell.sentry.g_2

object SentryHubProvider {

    lateinit var instance: g_2

    fun getSentryHub(): g_2 {
        if (!::instance.isInitialized) {
            val sentryConfig = SentryConfigHolder.getInstance()
            // Reading the core component fails fast while it is not set yet.
            CoreComponentHolder.coreComponent
            val lifecycle = LifecycleProvider.getLifecycle()
            // This may build the client now, so the hub and the client share one client instance.
            val sentryReporter = SentryProvider.getSentryClient()
            val jobScheduler = SentryJobHolder.getInstance()
            // If the core component is not an m_2, the cast throws ClassCastException and instance
            // stays unset, so the next call starts over.
            val tapsellStorage = (CoreComponentHolder.coreComponent as m_2).h()
            instance = g_2(
                sentryConfig,
                lifecycle,
                sentryReporter,
                jobScheduler,
                tapsellStorage
            )
        }
        return instance
    }
}
