/*
 * Builds an SDK banner view for one mediation request, wires its events to the fill callback and
 * the shared banner state, then starts the load. The ad data is cast to String for both the view
 * constructor and loadAd, so any other type throws ClassCastException. Errors, no-fill and
 * no-network all end in onError with the request id.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.banner

import ad.mediation.BannerAd
import ad.mediation.FillCallback as BannerFillCallback
import support.getOrCreateStats
import support.runTask
import app.encoding2.PlatformMapper
import ir.tapsell.sdk.bannerads.TapsellBannerType
import ir.tapsell.sdk.bannerads.TapsellBannerView
import ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener
import ir.tapsell.sdk.models.SdkPlatformEnum
import ir.tapsell.core.internal.Platform

class LoadBannerTask(
    private val state: BannerAdapterState,
    private val bannerType: TapsellBannerType,
    private val bannerAd: BannerAd,
    private val listener: BannerFillCallback,
    private val mediationRequestId: String
) : () -> Unit {
    override fun invoke() {
        val context = state.context
        val view = TapsellBannerView(
            context,
            bannerType,
            bannerAd.adData as String
        )
        view.setEventListener(object : TapsellBannerViewEventListener {
            override fun onAdClicked() {
                runTask {
                    // A click sets to true the stats value that getOrCreateStats returns for this
                    // request id in bannerRequests.
                    getOrCreateStats(mediationRequestId, state.bannerRequests).value = true
                }
            }

            override fun onError(message: String) {
                runTask {
                    listener.onError(mediationRequestId, message, listOf())
                }
            }

            override fun onHideBannerView() {
                //do nothing
            }

            // No-fill and no-network are reported as errors with fixed messages rather than a
            // fill.
            override fun onNoAdAvailable() {
                runTask {
                    listener.onError(mediationRequestId, "No ad available", listOf())
                }
            }

            override fun onNoNetwork() {
                runTask {
                    listener.onError(mediationRequestId, "No connection.", listOf())
                }
            }

            override fun onRequestFilled() {
                runTask {
                    // The view is stored under the request id before onFilled runs, so the map
                    // already holds it when the callback fires.
                    state.bannerListeners[mediationRequestId] = view
                    listener.onFilled(mediationRequestId, listOf())
                    // A fill is also recorded in bannerResults after the callback.
                    getOrCreateStats(mediationRequestId, state.bannerResults).value = true
                }
            }

        })
        // The load starts only after the event listener is set, so every SDK event reaches it. The
        // request is tagged as mediation on the Android platform.
        view.loadAd(
            view.context,
            bannerAd.adData as String,
            SdkPlatformEnum.MEDIATION,
            PlatformMapper.toSdkPlatform(Platform.Android),
            bannerType
        )
    }

}
