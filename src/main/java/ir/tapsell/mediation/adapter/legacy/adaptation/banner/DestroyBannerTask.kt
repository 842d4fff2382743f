/*
 * A no-argument task that destroys the given SDK banner view.
 */
package ir.tapsell.mediation.adapter.legacy.adaptation.banner

import ir.tapsell.sdk.bannerads.TapsellBannerView

class DestroyBannerTask(private val view: TapsellBannerView) : () -> Unit {
    override fun invoke() {
        view.destroy()
    }
}
