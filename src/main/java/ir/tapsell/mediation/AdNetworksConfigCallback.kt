/*
 * Turns an ad networks config response into a list of AdNetworkConfig entries, one per raw entry
 * and in the same order, and hands that list to the apply action. Each raw name is matched against
 * the AdNetwork.Name constants, and the app key, app id and timeout are copied as they are. Names
 * with no match are logged and kept as Unknown rather than dropped, so the output list always has
 * the same size as the response list.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.network.model.AdNetworksConfigResponse
import ir.tapsell.mediation.network.model.RawAdNetworkConfig
import app.log.LogHolder

class AdNetworksConfigCallback(
    private val callback: ApplyAdNetworksConfigAction,
    profileState: AdConfigFactory,
) : (AdNetworksConfigResponse) -> Unit {
    override fun invoke(adNetworksConfigResponse: AdNetworksConfigResponse) {
        val adNetworksConfig: List<AdNetworkConfig> =
            adNetworksConfigResponse.adNetworks.map { responseAdNetwork: RawAdNetworkConfig ->
                val adNetworkName: AdNetwork.Name =
                    AdNetwork.Name::class.java.enumConstants
                        ?.firstOrNull { it.name == responseAdNetwork.name } ?: run {
                        // The match compares enum constant names exactly, so any difference in
                        // spelling or case lands here, and the entry is still kept.
                        LogHolder.logger.warn(
                            "Mediator",
                            "Unknown adNetwork name was received in config",
                            "Name" to responseAdNetwork.name
                        )
                        AdNetwork.Name.Unknown
                    }
                AdNetworkConfig(
                    adNetworkName,
                    responseAdNetwork.appKey,
                    responseAdNetwork.appId,
                    responseAdNetwork.timeout
                )
            }
        callback(adNetworksConfig)
    }
}
