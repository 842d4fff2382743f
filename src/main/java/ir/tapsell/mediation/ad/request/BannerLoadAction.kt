/*
 * Deferred banner request: when invoked, it casts sdkHub.target to AdRequestManager, wraps the
 * chosen size in a BannerAd and submits it with loadCallback. The Boolean argument is unused.
 */
package ir.tapsell.mediation.ad.request

import ad.mediation.AdRequestManager
import adrequest.BannerAd
import ir.tapsell.mediation.ReadyGate as r1
import request.AdRequestListener as RequestCallback

class BannerLoadAction(
    private val sdkHub: r1,
    private val size: BannerSize,
    private val loadCallback: RequestCallback
) : Function1<Boolean, Unit> {
    override fun invoke(param: Boolean) {
        val manager = sdkHub.target as AdRequestManager
        val bannerAd = BannerAd(
            bannerSize = size
        )
        manager.requestAd(bannerAd, loadCallback)
    }
}
