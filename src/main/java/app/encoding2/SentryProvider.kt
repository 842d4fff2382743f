/*
 * Lazily creates one d and keeps it in instance for every later call. Four of its inputs come from
 * calls on the core component cast to m_2. The other four come from holder objects.
 * SentryHubProvider passes this client into the hub it builds.
 */
package app.encoding2

import app.pelnomex.support.DeviceIdHolder
import ir.tapsell.core.m_2
import ir.tapsell.sentry.d

object SentryProvider {

    lateinit var instance: d

    fun getSentryClient(): d {
        if (!::instance.isInitialized) {
            // Each line reads coreComponent again and casts it to m_2. Any exception before the
            // assignment leaves instance uninitialized, so a later call rebuilds everything.
            val context = (CoreComponentHolder.coreComponent as m_2).b()
            val deviceInfo = (CoreComponentHolder.coreComponent as m_2).e()
            val coreEnvironment = (CoreComponentHolder.coreComponent as m_2).d()
            val packageNameHelper = SentryHelperHolder.getInstance()
            // Reading the core component fails fast while it is not set yet.
            CoreComponentHolder.coreComponent
            val deviceIdHelper = DeviceIdHolder.getInstance()
            val appInfoProvider = (CoreComponentHolder.coreComponent as m_2).a()
            val sentryApi = SentryApiHolder.getInstance()
            val sentryConfig = SentryConfigHolder.getInstance()
            // Arguments follow the constructor's parameter order. Instance is assigned only after
            // all eight inputs were obtained.
            instance = d(
                context,
                deviceInfo,
                coreEnvironment,
                packageNameHelper,
                deviceIdHelper,
                appInfoProvider,
                sentryApi,
                sentryConfig
            )
        }
        return instance
    }
}
