/*
 * Builds the client for the mediation API and turns raw waterfall entries from the server into
 * typed ad network configs. The API base URL is resolved once, when the object is constructed.
 * toAdNetworkConfigs keeps every entry, so a bad network name never shrinks the waterfall.
 */
package ir.tapsell.mediation

import adkind.AdKinds
import app.advertising.AppInfoHelper as ApplicationInfoHelper
import app.di.scope.ConfigSource
import ir.tapsell.core.SDK_BASE_URL_PROPERTY
import ir.tapsell.core.moshi.MoshiAdapterFactory as MoshiHolder
import ir.tapsell.mediation.NetworkInfoHelper as v1_2
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import app.log.LogHolder as TapsellLog
import app.network.ApiClientFactory as ApiServiceFactory

class AdConfigFactory(
    val networkInfoHelper: v1_2,
    val simInfoHelper: SimInfoHelper,
    val applicationInfoHelper: ApplicationInfoHelper,
    config: ConfigSource,
    moshiHolder: MoshiHolder,
    apiServiceFactory: ApiServiceFactory,
) {
    /**
     * The base URL comes from the config key apiBaseUrl. If that key is missing, the SDK base URL
     * system property is used, and if that is unset, the built-in default. The result of
     * createService is cast to MediationApi, so a service of any other type throws
     * ClassCastException during construction.
     */
    val apiService = apiServiceFactory.createService(
        config.getString("apiBaseUrl", System.getProperty(SDK_BASE_URL_PROPERTY, "https://sdk.mediation.example/")),
        MediationApi::class.java,
        moshiHolder
    ) as MediationApi

    /**
     * The provider is created here with this factory and the config, but lazy runs it only the
     * first time value is read.
     */
    val customParamsProvider = lazy(InstalledStoreAppsProvider(this, config))

    /**
     * map keeps input order and size, so the output has one typed config per raw entry, in the
     * same position.
     */
    fun toAdNetworkConfigs(
        configs: List<RawAdNetworkAdConfig>,
    ) = configs.map {
        // Names are matched exactly and case-sensitively against the enum constant names. For
        // example, a raw name "foo" matches nothing, is logged as an error and becomes Unknown,
        // and the entry is still kept.
        val name = AdNetwork.Name::class.java.enumConstants?.firstOrNull { constant -> constant.name == it.name }
            ?: run {
                TapsellLog.logger.logError(
                    "Mediator", "Unknown adNetwork name was received in waterfall",
                    "Name" to it.name
                )
                AdNetwork.Name.Unknown
            }
        // Each branch copies the zone id, gap time and timeout and adds the matching ad kind.
        // Native is the exception: it passes its options instead of an ad kind.
        when (it) {
            is RawAdNetworkAdConfig.Rewarded -> AdNetworkAdConfig.Rewarded(name, it.zoneId, it.gapTime, it.timeout, AdKinds.REWARDED)
            is RawAdNetworkAdConfig.Interstitial -> AdNetworkAdConfig.Interstitial(
                name,
                it.zoneId,
                it.gapTime,
                it.timeout,
                AdKinds.INTERSTITIAL
            )

            is RawAdNetworkAdConfig.AppOpen -> AdNetworkAdConfig.AppOpen(name, it.zoneId, it.gapTime, it.timeout, AdKinds.APP_OPEN)
            is RawAdNetworkAdConfig.Native -> AdNetworkAdConfig.Native(name, it.zoneId, it.gapTime, it.timeout, options = it.options)
            is RawAdNetworkAdConfig.Banner -> AdNetworkAdConfig.Banner(name, it.zoneId, it.gapTime, it.timeout, AdKinds.BANNER)
            is RawAdNetworkAdConfig.PreRoll -> AdNetworkAdConfig.PreRoll(name, it.zoneId, it.gapTime, it.timeout, AdKinds.PRE_ROLL)
        }
    }
}
