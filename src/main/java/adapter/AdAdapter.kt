package adapter

import ad.mediation.BaseAd
import ad.mediation.FillCallback
import ir.tapsell.mediation.ad.AdType

/** An ad network adapter for one ad type: it loads ads for network requests and reports through the callback. */
interface AdAdapter {
    val type: AdType

    fun load(ad: BaseAd, callback: FillCallback)
}
