/*
 * After a load result arrives, empties the caller's banner container and shows the ready ad in it.
 * It takes the ad from the shower held by the ready gate and looks up that ad's show adapter. It
 * then passes a Request with the ad, the listener and the report sender to the banner slot. The
 * success flag is not read.
 */
package ir.tapsell.mediation

import android.app.Activity
import android.util.Log
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ads.listeners.AdInteractionListener as ServiceHolder
import slots.Request
import support.submitAsync as runOnUiThread

class BannerAdLoader(
    private val callbackHolder: ReadyGate,
    private val container: BannerContainer,
    private val adId: String,
    activity: Activity,
    private val activityRef: ServiceHolder?
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {

        container.run {
            if (childCount > 0) {
                Log.w(
                    "Tapsell",
                    "Provided ad container cannot contain any child views. The views will be removed."
                )
                runOnUiThread { removeAllViews() }
            }
        }

        val showHandler = callbackHolder.target as AdShower
        val ad =
            showHandler.takeAdForShow(
                activityRef ?: NoAdErrorListener,
                adId
            )
                ?: return
        val adapter = showHandler.getShowAdapter(ad.adNetwork, ad.type)
        // If the adapter is not a banner slot, the call ends without showing anything, the same as
        // when no ad is available above.
        val slot = adapter as? BannerSlot ?: return
        val requestId = ad.requestId
        val request = Request(
            ad,
            activityRef,
            showHandler.reportSender
        )
        slot.showBanner(requestId, container, request)
    }
}
