/*
 * Loads and shows banners of the ad network SDK behind the mediation's banner slot. load maps the
 * requested size to the SDK's banner type and submits one load task per request id. showBanner
 * takes a loaded view, records it and its container, adds it asynchronously and reports the show.
 * The class reaches its shared maps by casting itself to BannerAdapterState.
 */
package mediation

import ad.mediation.BaseAd
import ad.mediation.FillCallback
import adapter.AdAdapter
import ir.tapsell.mediation.BannerSlot
import ir.tapsell.mediation.ad.AdType
import ir.tapsell.mediation.ad.request.BannerSize
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.mediation.adapter.legacy.adaptation.banner.AddBannerViewTask
import ir.tapsell.mediation.adapter.legacy.adaptation.banner.BannerAdapterState
import ir.tapsell.mediation.adapter.legacy.adaptation.banner.LoadBannerTask
import ir.tapsell.mediation.adapter.legacy.adaptation.banner.ReportBannerShownTask
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException
import ir.tapsell.sdk.bannerads.TapsellBannerType
import ir.tapsell.sdk.bannerads.TapsellBannerView
import slots.Request
import support.submitAsync

/**
 * The banner adapter of the ad network SDK. A loaded banner view waits in `bannerListeners` under
 * its request id; showing moves it to `bannerViews` and into the app's container.
 */
abstract class BaseBannerAdaptation : AdAdapter, BannerSlot {
    /** The containers the shown banners were put in, by request id. */
    val bannerContainers = LinkedHashMap<String, BannerContainer>()

    override val type: AdType get() = AdType.BANNER

    /**
     * The cast is done on every access, so a subclass that is not a BannerAdapterState throws
     * ClassCastException at the first load or show.
     */
    private val state get() = this as BannerAdapterState

    /**
     * The ad's reporter is read as a list of request ids. Each id gets its own LoadBannerTask with
     * the same banner type, ad and callback, submitted through submitAsync.
     */
    override fun load(ad: BaseAd, callback: FillCallback) {
        val bannerAd = ad as ad.mediation.BannerAd
        val bannerType = bannerAd.bannerSize.toBannerType()
        (bannerAd.reporter as List<*>).forEach { id ->
            submitAsync(LoadBannerTask(state, bannerType, bannerAd, callback, id as String))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun showBanner(requestId: String, container: BannerContainer, request: Request) {
        // An id with no loaded view, or one already shown, throws AdNotFoundException, because the
        // remove leaves nothing to find a second time.
        val view = state.bannerListeners.remove(requestId) as TapsellBannerView?
            ?: throw AdNotFoundException(AdNetwork.Name.Legacy, type, requestId)
        (state.bannerViews as MutableMap<String, TapsellBannerView>)[requestId] = view
        bannerContainers[requestId] = container
        // Adding the view to the container is submitted as a task, while the shown report below
        // runs immediately on the calling thread.
        submitAsync(AddBannerViewTask(state, view, container))
        ReportBannerShownTask(request).invoke(true)
    }

    /**
     * For example, BANNER_300_250 maps to BANNER_300x250. Any size not listed here gets
     * BANNER_320x50.
     */
    private fun BannerSize.toBannerType(): TapsellBannerType = when (this) {
        BannerSize.BANNER_320_100 -> TapsellBannerType.BANNER_320x100
        BannerSize.BANNER_250_250 -> TapsellBannerType.BANNER_250x250
        BannerSize.BANNER_300_250 -> TapsellBannerType.BANNER_300x250
        BannerSize.BANNER_468_60 -> TapsellBannerType.BANNER_468x60
        BannerSize.BANNER_728_90 -> TapsellBannerType.BANNER_728x90
        else -> TapsellBannerType.BANNER_320x50
    }
}
