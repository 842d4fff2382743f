/*
 * Deferred pre-roll video request: when invoked, it casts sdkHub.target to AdRequestManager,
 * builds a PreRollVideoAd for the container, timer view and zone, and submits it. The Boolean
 * argument is ignored.
 */
package ir.tapsell.mediation.ad.request

import ad.mediation.AdRequestManager
import ad.mediation.PreRollVideoAd
import android.view.ViewGroup
import android.widget.FrameLayout
import request.AdRequestListener as PreRollRequestCallback
import ir.tapsell.mediation.ReadyGate as r1

class AdViewRenderAction(
    private val sdkHub: r1,
    private val adContainerView: ViewGroup,
    private val timerView: FrameLayout,
    private val zoneId: String,
    private val ruloadCallback: PreRollRequestCallback?
) : Function1<Boolean, Unit> {

    override fun invoke(param: Boolean) {
        val manager = sdkHub.target as AdRequestManager
        val baseAd = PreRollVideoAd(adContainerView, timerView, zoneId)
        // With no caller callback, NoRequestListener is passed instead, so the manager still
        // receives a listener.
        manager.requestAd(baseAd, ruloadCallback ?: NoRequestListener)
    }
}
