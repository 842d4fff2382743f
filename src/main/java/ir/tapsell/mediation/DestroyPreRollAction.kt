/*
 * Destroys a pre-roll ad by its ad id. It runs the same mediator, state and adapter lookups as the
 * banner path, each ending quietly on a miss. It then submits a DestroyPreviousAdLambda for the
 * request and drops the ad state.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.adapter.legacy.DestroyPreviousAdLambda as DestroyPreRollTask
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PrerollAdaptation
import support.submitTask
import java.util.LinkedHashMap

class DestroyPreRollAction(private val adId: String) : () -> Unit {
    override fun invoke() {
        val mediator = MediatorLookup.getTapsellMediator("Unable to destroy pre-roll ad.") ?: return
        val handler = (mediator as MediationDependencyProvider).getWaterfallController()
        val shower = handler.target as AdShower
        val states = shower.adStateHolder.ads
        val state = states[adId] ?: return
        val requestId = state.requestId
        val adapter = shower.getShowAdapter(state.adNetwork, state.type) ?: return

        // Adapters that are not a PreRollSlot are left alone, and the state entry is kept.
        if (adapter !is PreRollSlot) {
            return
        }

        submitTask(DestroyPreRollTask(adapter as PrerollAdaptation, requestId))
        states.remove(requestId)
    }
}
