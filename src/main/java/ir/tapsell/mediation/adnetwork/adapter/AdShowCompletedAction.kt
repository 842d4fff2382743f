/*
 * Wraps a pre-roll callback and a stored completion state as a no-argument function that reports
 * onAdClosed with that state.
 */
package ir.tapsell.mediation.adnetwork.adapter

import com.pelnomex.app.player_core.ads.PreRollAdCallback
import ir.tapsell.mediation.ad.show.AdShowCompletionState

internal class AdShowCompletedAction(
    private val listener: PreRollAdCallback,
    private val state: AdShowCompletionState
) : () -> Unit {
    override fun invoke() {
        listener.onAdClosed(state)
    }
}
