package ir.tapsell.mediation

import appinfo.ApplicationInfoHelper
import app.di.scope.ConfigSource
import io.sentry.v1_2
import ir.tapsell.core.moshi.MoshiHolder
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import logging.TapsellLog
import networking.ApiServiceFactory

/**
 * Turns raw waterfall entries into typed ad network configs, one output for each input, in the
 * same order.
 */
class AdConfigFactory(
    val networkInfoHelper: v1_2,
    val simInfoHelper: SimInfoHelper,
    val applicationInfoHelper: ApplicationInfoHelper,
    config: ConfigSource,
    moshiHolder: MoshiHolder,
    apiServiceFactory: ApiServiceFactory,
) {
    /**
     * The base URL can be overridden with "apiBaseUrl". The service is built as soon as the
     * factory is constructed.
     */
    val apiService = apiServiceFactory.createService(
        config.getString("apiBaseUrl", "https://sdk.mediation.example/"),
        MediationApi::class.java,
        moshiHolder
    ) as MediationApi

    val lazyHolder = lazy(LazyHolderInitializer(this, config))

    fun toAdNetworkConfigs(
        configs: List<RawAdNetworkAdConfig>,
    ) = configs.map {
        // Names match enum constants exactly, case-sensitive. An unknown name is logged and mapped
        // to Unknown instead of being dropped.
        val name = AdNetwork.Name::class.java.enumConstants?.firstOrNull { constant -> constant.name == it.name }
            ?: run {
                TapsellLog.logger.error(
                    "Mediator", "Unknown adNetwork name was received in waterfall",
                    "Name" to it.name
                )
                AdNetwork.Name.Unknown
            }
        // This when is used as an expression, so it must be exhaustive and every raw subtype needs
        // a branch. Native passes options and layout instead of extras.
        when (it) {
            is RawAdNetworkAdConfig.Rewarded -> AdNetworkAdConfig.Rewarded(name, it.id, it.zoneId, it.priority, it.extras())
            is RawAdNetworkAdConfig.Interstitial -> AdNetworkAdConfig.Interstitial(
                name,
                it.id,
                it.zoneId,
                it.priority,
                it.extras()
            )

            is RawAdNetworkAdConfig.AppOpen -> AdNetworkAdConfig.AppOpen(name, it.id, it.zoneId, it.priority, it.extras())
            is RawAdNetworkAdConfig.Native -> AdNetworkAdConfig.Native(name, it.id, it.zoneId, it.priority, it.options, it.layout)
            is RawAdNetworkAdConfig.Banner -> AdNetworkAdConfig.Banner(name, it.id, it.zoneId, it.priority, it.extras())
            is RawAdNetworkAdConfig.PreRoll -> AdNetworkAdConfig.PreRoll(name, it.id, it.zoneId, it.priority, it.extras())
        }
    }
}
