package adrequest

import ad.mediation.BaseAd
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.BannerSize

/** The app's request for a banner of [bannerSize], for the app's banner zone. */
class BannerAd(val bannerSize: BannerSize) : BaseAd(AdType.BANNER, "YOUR_BANNER_ZONE_ID")
