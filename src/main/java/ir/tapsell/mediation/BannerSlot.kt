package ir.tapsell.mediation

import ir.tapsell.mediation.ad.views.banner.BannerContainer
import slots.Request

/** An adapter that can show a filled banner in the app's container. */
interface BannerSlot {
    fun showBanner(requestId: String, container: BannerContainer, request: Request)
}
