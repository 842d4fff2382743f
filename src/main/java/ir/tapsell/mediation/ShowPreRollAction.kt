/*
 * Shows a loaded pre-roll by handing a ShowPreRollCallback to the waterfall controller's
 * whenReady, keyed by the ad id.
 */
package ir.tapsell.mediation

import com.pelnomex.app.player_core.ads.PreRollAdCallback

class ShowPreRollAction(private val adId: String, private val ad: PreRollAdCallback) : () -> Unit {
    override fun invoke() {
        val mediator = MediatorLookup.getTapsellMediator("Unable to show pre-roll ad.") ?: return
        val handler = (mediator as MediationDependencyProvider).getWaterfallController()

        handler.whenReady(adId, ShowPreRollCallback(handler, adId, ad))
    }
}
