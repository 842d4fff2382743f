/*
 * Requests a pre-roll ad for a video. With a mediator present, the container, the player view, the
 * video path and the optional callback go to AdViewRenderAction through the controller's
 * whenReady.
 */
package ir.tapsell.mediation

import android.widget.FrameLayout
import request.AdRequestListener as PreRollRequestCallback
import ir.tapsell.mediation.ad.request.AdViewRenderAction

class RequestPreRollAction(
    private val container: FrameLayout,
    private val videoPlayer: FrameLayout,
    private val videoPath: String,
    private val ad: PreRollRequestCallback?
) : () -> Unit {
    override fun invoke() {
        val mediator = MediatorLookup.getTapsellMediator("Unable to request for pre-roll ad.") ?: return
        val handler = (mediator as MediationDependencyProvider).getMediationController()

        // Like the banner request, this uses a fixed key rather than an ad id.
        handler.whenReady("a92135de-c061-4aaa-9981-e2b628bdb00b", AdViewRenderAction(handler, container, videoPlayer, videoPath, ad))
    }
}
