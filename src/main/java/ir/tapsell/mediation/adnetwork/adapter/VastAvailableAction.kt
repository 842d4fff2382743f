/*
 * Wraps a message and a pre-roll callback as a no-argument function that passes the message to
 * onVastAvailable.
 */
package ir.tapsell.mediation.adnetwork.adapter

import com.pelnomex.app.player_core.ads.PreRollAdCallback

internal class VastAvailableAction(
    private val message: String,
    private val listener: PreRollAdCallback
) : () -> Unit {
    override fun invoke() {
        listener.onVastAvailable(message)
    }

}
