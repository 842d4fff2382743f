/*
 * Destroys a banner ad by its ad id. It resolves the mediator, the ad's stored state and its show
 * adapter, and ends quietly if any is missing or the adapter is not a BannerSlot. The banner view
 * and its container are then taken out of the adapter's maps and handed to submitAsync tasks. The
 * state entry is dropped last.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.adapter.legacy.adaptation.banner.BannerAdapterState
import ir.tapsell.mediation.adapter.legacy.adaptation.banner.DestroyBannerTask
import ir.tapsell.mediation.adapter.legacy.adaptation.banner.RemoveBannerViewsTask
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.mediation.adnetwork.adapter.ErrorStage
import ir.tapsell.sdk.bannerads.TapsellBannerView
import support.submitAsync
import java.util.LinkedHashMap

class DestroyBannerAction(private val adId: String) : () -> Unit {
    override fun invoke() {
        val mediator = MediatorLookup.getTapsellMediator("Unable to destroy banner ad.") ?: return
        val handler = (mediator as MediationDependencyProvider).getWaterfallController()
        val shower = handler.target as AdShower
        val states = shower.adStateHolder.ads

        val state = states[adId] ?: return
        val requestId = state.requestId
        val adapter = shower.getShowAdapter(state.adNetwork, state.type) ?: return

        if (adapter !is BannerSlot) {
            return
        }

        val bannerAdapter = adapter as BannerAdapterState

        // A missing banner view throws AdNotFoundException with the DESTROY stage, before the
        // container or the state entry is touched.
        bannerAdapter.bannerViews.remove(requestId)?.let {
            submitAsync(DestroyBannerTask(it as TapsellBannerView))
        } ?: throw AdNotFoundException(AdNetwork.Name.Legacy, bannerAdapter.type, requestId, ErrorStage.DESTROY)

        bannerAdapter.bannerContainers.remove(requestId)?.let {
            submitAsync(RemoveBannerViewsTask(it))
        }

        states.remove(requestId)
    }
}
