/*
 * Shows a loaded banner by giving the waterfall controller's whenReady the ad id and a
 * BannerAdLoader built from the container, the ad id, the activity and an optional interaction
 * callback.
 */
package ir.tapsell.mediation

import android.app.Activity
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ads.listeners.AdInteractionListener as ServiceHolder

class ShowBannerAction(
    private val adId: String,
    private val container: BannerContainer,
    private val activity: Activity,
    private val callback: ServiceHolder?
) : () -> Unit {
    override fun invoke() {
        val mediator = MediatorLookup.getTapsellMediator("Unable to show banner ad.") ?: return
        val handler = (mediator as MediationDependencyProvider).getWaterfallController()

        // Unlike the request actions, the ad id itself is the whenReady key.
        handler.whenReady(adId, BannerAdLoader(handler, container, adId, activity, callback))
    }
}
