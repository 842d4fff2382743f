/*
 * A task that adds a banner view to the container, centred in FrameLayout params.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.banner

import android.view.Gravity
import android.widget.FrameLayout
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import ir.tapsell.sdk.bannerads.TapsellBannerView

class AddBannerViewTask(
    private val state: BannerAdapterState,
    private val view: TapsellBannerView,
    private val container: BannerContainer
) : () -> Unit {
    override fun invoke() {
        view.apply {
            // Keeps any width and height already set on the view. Without existing params it falls
            // back to match-parent width and wrap-content height.
            layoutParams = FrameLayout.LayoutParams(
                view.layoutParams?.width ?: FrameLayout.LayoutParams.MATCH_PARENT,
                view.layoutParams?.height ?: FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }
        container.addView(view)
    }

}
