/*
 * Requests a banner ad of a given size: once a mediator exists, a BannerLoadAction is handed to
 * the mediation controller's whenReady gate.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.request.BannerLoadAction
import ir.tapsell.mediation.ad.request.BannerSize
import request.AdRequestListener as AdLoadCallback

class RequestBannerAction(
    private val size: BannerSize,
    private val callback: AdLoadCallback
) : () -> Unit {
    override fun invoke() {
        val mediator = MediatorLookup.getTapsellMediator("Unable to request for banner ad.") ?: return
        val handler = (mediator as MediationDependencyProvider).getMediationController()

        // The key is a fixed constant, not an ad id as in the show actions.
        handler.whenReady("c1db6407-31ed-42ee-8002-0948806af061", BannerLoadAction(handler, size, callback))
    }
}
