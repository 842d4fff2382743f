package ir.tapsell.mediation

import android.app.Activity
import codec2.QrCodeWriter
import ir.tapsell.mediation.ad.views.banner.BannerContainer
import app.session.ServiceHolder

internal class ShowBannerAction(
    private val adId: String,
    private val container: BannerContainer,
    private val activity: Activity,
    private val callback: ServiceHolder?
) : () -> Unit {
    /**
     * With no mediator the banner is never shown and callback goes unused; otherwise the loader is
     * handed over under adId.
     */
    override fun invoke() {
        val mediator = QrCodeWriter.getTapsellMediator("Unable to show banner ad.") ?: return
        val handler = (mediator as MediationDependencyProvider).getWaterfallController()

        handler.b(adId, BannerAdLoader(handler, container, adId, activity, callback))
    }
}
