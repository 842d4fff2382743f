/*
 * A task that removes every child view from the banner container.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.banner

import ir.tapsell.mediation.ad.views.banner.BannerContainer

class RemoveBannerViewsTask(private val container: BannerContainer) : () -> Unit {
    override fun invoke() {
        container.removeAllViews()
    }
}
