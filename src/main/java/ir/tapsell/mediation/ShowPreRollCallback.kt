/*
 * Plays a pre-roll once the waterfall gate is ready. It takes the ad's state for showing and
 * resolves its adapter and loaded ad URL. The ad then becomes the adaptation's current ad, and the
 * request callback is notified with the URL. Next, the adaptation's start, impression, click,
 * completion and error streams, filtered to this request, are wired to callbacks, four of which
 * feed one ShowCompletionReporter. Finally it calls showAd.
 */
package ir.tapsell.mediation

import com.pelnomex.app.player_core.ads.PreRollAdCallback
import ir.tapsell.core.utils.common.rx.RxSubscriptions
import ir.tapsell.mediation.adapter.legacy.DestroyPreviousAdLambda
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.ClickCallback
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.CompletionCallback
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.ErrorCallback
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.ImpressionCallback
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PreRollException
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PreRollStartCallback
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PrerollAdaptation
import ir.tapsell.mediation.adnetwork.adapter.VastAvailableAction as NotifyListenerAction
import ir.tapsell.mediation.PreRollSlot
import ad.mediation2.ShowCompletionReporter
import support.filterByAdId
import support.submitAsync
import support.submitTask

internal class ShowPreRollCallback(
    private val holder: ReadyGate,
    private val adId: String,
    private val request: PreRollAdCallback,
) : (Boolean) -> Unit {
    override fun invoke(isPlaying: Boolean) {
        val shower = holder.target as AdShower
        // If takeAdForShow returns null, the call ends before any adapter or reporter work.
        val state = shower.takeAdForShow(request, adId) ?: return
        val adapter = shower.getShowAdapter(state.adNetwork, state.type) ?: return

        if (adapter !is PreRollSlot) {
            return
        }

        val requestId = state.requestId
        val reporter = ShowCompletionReporter(state, request, shower.reportSender)
        val adaptation = adapter as PrerollAdaptation
        // A request id with no loaded URL throws PreRollException.AdNotFound rather than returning
        // quietly like the checks above.
        val adUrl = adaptation.loadedAds[requestId] ?: throw PreRollException.AdNotFound(requestId)

        // The previously shown ad is destroyed before the new one takes its place.
        adaptation.currentAdId?.let { submitTask(DestroyPreviousAdLambda(adaptation, it)) }
        adaptation.currentAdId = requestId
        request.let { submitAsync(NotifyListenerAction(adUrl, it)) }

        // Start events go to PreRollStartCallback with the adaptation and the URL; the other four
        // streams share the reporter.
        RxSubscriptions.subscribe(
            filterByAdId(requestId, adaptation.startEvents),
            PreRollStartCallback(adaptation, requestId, adUrl)
        )
        RxSubscriptions.subscribe(filterByAdId(requestId, adaptation.impressionEvents), ImpressionCallback(reporter))
        RxSubscriptions.subscribe(filterByAdId(requestId, adaptation.clickEvents), ClickCallback(reporter))
        RxSubscriptions.subscribe(filterByAdId(requestId, adaptation.completionEvents), CompletionCallback(reporter))
        RxSubscriptions.subscribe(filterByAdId(requestId, adaptation.errorEvents), ErrorCallback(reporter))
        // Showing starts only after all five subscriptions exist, so events for this request that
        // follow showAd have a subscriber.
        adaptation.showAd(requestId)
    }
}
