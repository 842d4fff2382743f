package ir.tapsell.mediation

import codec2.QrCodeWriter
import ir.tapsell.mediation.ad.AdFillInfo
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.DestroyPreRollTask
import ir.tapsell.mediation.adapter.legacy.adaptation.preroll.PrerollAdaptation
import ir.tapsell.mediation.PreRollSlot
import support.submitTask
import java.util.LinkedHashMap

/**
 * Same lookup as the banner destroy path, but nothing here throws for a request with no loaded ad.
 */
internal class DestroyPreRollAction(private val adId: String) : () -> Unit {
    override fun invoke() {
        val mediator = QrCodeWriter.getTapsellMediator("Unable to destroy pre-roll ad.") ?: return
        val handler = (mediator as MediationDependencyProvider).getWaterfallController()
        val shower = handler.b as AdShower
        val states = shower.adStateHolder.c as LinkedHashMap<String, AdFillInfo>
        val state = states[adId] ?: return
        val requestId = state.requestId
        val adapter = shower.getShowAdapter(state.adNetwork, state.type) ?: return

        if (adapter !is PreRollSlot) {
            return
        }

        // The destroy task is queued before the state entry is removed.
        submitTask(DestroyPreRollTask(adapter as PrerollAdaptation, requestId))
        states.remove(requestId)
    }
}
