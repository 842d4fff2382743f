/*
 * A network-level banner request carrying ids, zone and size, built by sendRequest.
 */
package ad.mediation

import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.BannerSize

class BannerAd(
    optionsProvider: List<*>,
    zoneId: String,
    val bannerSize: BannerSize

) : BaseAd(optionsProvider, AdType.BANNER, zoneId)
